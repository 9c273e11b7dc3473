/*
 * Builds a modal help window with two tabs, an HTML help page and a version history in a
 * fixed-width font, and an OK button that disposes it. Callers load both texts through the two
 * getters before showing it, since showing a modal dialog blocks until it is closed.
 */
package torrivia.jamyda.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

public class DlgHTMLViewer extends JDialog
{
  private JPanel dialogPane;
  private JPanel contentPanel;
  private JTabbedPane tabbedPane1;
  private JScrollPane scrollPane1;
  private JTextPane tpContent;
  private JScrollPane scrollPane2;
  private JTextPane tpVersionHistory;
  private JPanel buttonBar;
  private JButton okButton;

  public DlgHTMLViewer(Frame owner)
  {
    super(owner);
    initGUI();
  }

  public DlgHTMLViewer(Dialog owner)
  {
    super(owner);
    initGUI();
  }

  private void okButtonActionPerformed(
      ActionEvent e)
  {
    // dispose ends the dialog and returns control to the code that showed it.
    dispose();
  }

  public JTextPane getTpContent()
  {
    return tpContent;
  }

  public JTextPane getTpVersionHistory()
  {
    return tpVersionHistory;
  }

  private void initGUI()
  {
    ResourceBundle bundle =
        ResourceBundle.getBundle("torrivia.jamyda.i18n.jamyda");
    dialogPane = new JPanel();
    contentPanel = new JPanel();
    tabbedPane1 = new JTabbedPane();
    scrollPane1 = new JScrollPane();
    tpContent = new JTextPane();
    scrollPane2 = new JScrollPane();
    tpVersionHistory = new JTextPane();
    buttonBar = new JPanel();
    okButton = new JButton();

    setModal(true);
    setTitle(bundle.getString("title.jamyda.help"));
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
    dialogPane.setLayout(new BorderLayout());
    contentPanel.setLayout(new BorderLayout());

    tpContent.setEditable(false);
    // The content type must be set before any text, because it decides how setText parses its
    // input; with text/html, markup in the text is rendered rather than shown.
    tpContent.setContentType("text/html");
    // Null leaves the pane empty until the caller supplies the help page.
    tpContent.setText(null);
    scrollPane1.setViewportView(tpContent);
    tabbedPane1.addTab(bundle.getString("label.help"), new ImageIcon(getClass().getResource(
        "/res/icons/16x16/objects_078.gif")), scrollPane1);

    // The version history keeps the default plain-text content type, and a monospaced font keeps
    // column-aligned text lined up.
    tpVersionHistory.setFont(new Font("Monospaced", Font.PLAIN, 13));
    tpVersionHistory.setEditable(false);
    scrollPane2.setViewportView(tpVersionHistory);
    // Only this tab gets a tooltip, passed as the fourth argument.
    tabbedPane1.addTab(bundle.getString("label.version.history"), new ImageIcon(getClass().getResource(
        "/res/icons/16x16/objects_035.gif")), scrollPane2, bundle.getString("tooltip.version.history"));

    contentPanel.add(tabbedPane1, BorderLayout.CENTER);
    dialogPane.add(contentPanel, BorderLayout.CENTER);

    buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
    // Column 0 has no minimum width but all the spare weight, so it pushes OK to the right edge;
    // column 1 is at least 80 pixels wide.
    buttonBar.setLayout(new GridBagLayout());
    ((GridBagLayout)buttonBar.getLayout()).columnWidths = new int[] {0, 80};
    ((GridBagLayout)buttonBar.getLayout()).columnWeights = new double[] {1.0, 0.0};

    okButton.setText(bundle.getString("label.ok"));
    okButton.setIcon(new ImageIcon(getClass().getResource(
        "/res/icons/16x16/objects_007.gif")));
    okButton.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            okButtonActionPerformed(e);
          }
        }
    );
    buttonBar.add(okButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                                   GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                                   new Insets(0, 0, 0, 0), 0, 0));

    dialogPane.add(buttonBar, BorderLayout.SOUTH);
    contentPane.add(dialogPane, BorderLayout.CENTER);

    // Fixed size of 590 by 500, centred on the screen.
    setSize(590, 500);
    setLocationRelativeTo(null);
  }
}
