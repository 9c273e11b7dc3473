/*
 * Builds a modal window that shows a scrollable text area above an OK button that disposes it.
 * Callers put the text in through getTaContent before showing the dialog; the area is left
 * editable here.
 */
package torrivia.jamyda.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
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
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class DlgTextViewer extends JDialog
{
  private JPanel dialogPane;
  private JPanel contentPanel;
  private JScrollPane scrollPane1;
  private JTextArea taContent;
  private JPanel buttonBar;
  private JButton okButton;

  public DlgTextViewer(Frame owner)
  {
    super(owner);
    initComponents();
  }

  public DlgTextViewer(Dialog owner)
  {
    super(owner);
    initComponents();
  }

  private void okButtonActionPerformed(
      ActionEvent e)
  {
    // dispose closes the window and lets the blocked setVisible call in the caller return.
    dispose();
  }

  public JTextArea getTaContent()
  {
    return taContent;
  }

  private void initComponents()
  {
    ResourceBundle bundle =
        ResourceBundle.getBundle("torrivia.jamyda.i18n.jamyda");
    dialogPane = new JPanel();
    contentPanel = new JPanel();
    scrollPane1 = new JScrollPane();
    taContent = new JTextArea();
    buttonBar = new JPanel();
    okButton = new JButton();

    setModal(true);
    setTitle(bundle.getString("label.text.viewer"));
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
    dialogPane.setLayout(new BorderLayout());
    // The 5-pixel gaps would only separate BorderLayout regions, and the scroll pane in the centre
    // is the sole child.
    contentPanel.setLayout(new BorderLayout(5, 5));
    
    // The scroll pane lets long text scroll inside the fixed-size window instead of being cut off
    // at its edges.
    scrollPane1.setViewportView(taContent);
    contentPanel.add(scrollPane1, BorderLayout.CENTER);
    dialogPane.add(contentPanel, BorderLayout.CENTER);

    buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
    // Spare width goes to the empty column 0, which pushes OK to the right, and OK gets at least
    // 80 pixels.
    buttonBar.setLayout(new GridBagLayout());
    ((GridBagLayout) buttonBar.getLayout()).columnWidths = new int[]{0, 80};
    ((GridBagLayout) buttonBar.getLayout()).columnWeights = new double[]
        {1.0, 0.0};

    okButton.setText(bundle.getString("label.ok"));
    okButton.setIcon(new ImageIcon(getClass().getResource(
        "/res/icons/16x16/objects_007.gif")));
    okButton.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            okButtonActionPerformed(e);
          }
        }
    );
    buttonBar.add(okButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                                   GridBagConstraints.CENTER,
                                                   GridBagConstraints.BOTH,
                                                   new Insets(0, 0, 0, 0),
                                                   0, 0));

    dialogPane.add(buttonBar, BorderLayout.SOUTH);
    contentPane.add(dialogPane, BorderLayout.CENTER);
    // Fixed size of 550 by 450, centred on the screen.
    this.setSize(550, 450);
    this.setLocationRelativeTo(null);
  }
}
