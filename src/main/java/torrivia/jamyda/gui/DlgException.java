/*
 * Shows a modal error dialog with a read-only one-line message and a scrollable read-only details
 * area, plus buttons that copy both texts to the clipboard or close the window. Callers reach the
 * two text components through the getters and must fill them before calling setVisible(true),
 * because a modal dialog blocks that call until it is closed. The layout, texts and icons are all
 * built once in initComponents, which both constructors call after the owner is set.
 */
package torrivia.jamyda.gui;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class DlgException extends JDialog
{
  private JPanel dialogPane;
  private JPanel contentPanel;
  private JLabel label1;
  private JTextField tfMessage;
  private JLabel label2;
  private JScrollPane scrollPane1;
  private JTextArea taStackTrace;
  private JButton bttCopyToClipboard;
  private JButton okButton;

  public DlgException(Frame owner)
  {
    super(owner);
    initComponents();
  }

  public DlgException(Dialog owner)
  {
    super(owner);
    initComponents();
  }

  private void okButtonActionPerformed(
      ActionEvent e)
  {
    // dispose releases the window, and since the close operation is also set to dispose, the OK
    // button and the window's close box end the dialog the same way.
    dispose();
  }

  public JTextField getTfMessage()
  {
    return tfMessage;
  }

  public JTextArea getTaStackTrace()
  {
    return taStackTrace;
  }

  private void bttCopyToClipboardActionPerformed(
      ActionEvent e)
  {
    // A throwaway text area holds the message, a blank line and then the trace, so one
    // select-and-copy puts all of it on the system clipboard; copying from the visible components
    // would take only one of them. For example, the message "Out of memory" becomes that line, an
    // empty line, then the trace lines.
    JTextArea ta = new JTextArea();
    ta.append(tfMessage.getText() + '\n' + '\n');
    ta.append(taStackTrace.getText());
    ta.selectAll();
    ta.copy();
  }
  
  private void initComponents()
  {
    ResourceBundle bundle =
        ResourceBundle.getBundle("torrivia.jamyda.i18n.jamyda");
    dialogPane = new JPanel();
    contentPanel = new JPanel();
    label1 = new JLabel();
    tfMessage = new JTextField();
    label2 = new JLabel();
    scrollPane1 = new JScrollPane();
    taStackTrace = new JTextArea();
    bttCopyToClipboard = new JButton();
    okButton = new JButton();
    CellConstraints cc = new CellConstraints();

    this.setModal(true);
    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    this.setTitle(bundle.getString("title.error"));
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    dialogPane.setBorder(Borders.DIALOG_BORDER);
    dialogPane.setLayout(new BorderLayout());
    // Five columns: label, gap, a column that starts at zero width and takes all spare width, gap,
    // and a button-sized column. Five rows, where row 3 fills and grows so the details area
    // absorbs any extra height.
    contentPanel.setLayout(new FormLayout(
                    new ColumnSpec[] {
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec("left:0px:grow"),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.BUTTON_COLSPEC },
                new RowSpec[] {
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC }));
    label1.setText(bundle.getString("label.message"));
    contentPanel.add(label1, cc.xy(1, 1));

    tfMessage.setEditable(false);
    tfMessage.setBackground(Color.white);
    tfMessage.setToolTipText(bundle.getString("tooltip.exhandler.message"));
    // Spanning columns 3 to 5 lets the message also run under the button column.
    contentPanel.add(tfMessage, cc.xywh(3, 1, 3, 1));

    label2.setText(bundle.getString("label.details"));
    // Top alignment keeps the label level with the first line of the details instead of centred in
    // the tall, growing row.
    label2.setVerticalAlignment(SwingConstants.TOP);
    contentPanel.add(label2, cc.xy(1, 3));

    taStackTrace.setEditable(false);
    taStackTrace.setBackground(Color.white);
    taStackTrace.setToolTipText(bundle.getString("tooltip.exhandler.details"));
    scrollPane1.setViewportView(taStackTrace);
    contentPanel.add(scrollPane1, cc.xywh(3, 3, 3, 1));

    bttCopyToClipboard.setText(bundle.getString("label.copy.to.clipboard"));
    bttCopyToClipboard.setIcon(new ImageIcon(getClass().getResource(
        "/res/icons/16x16/Computer_File_027.gif")));
    bttCopyToClipboard.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            bttCopyToClipboardActionPerformed(e);
          }
        }
    );
    // The copy button sits in the wide column under the details, and OK sits in the button column
    // to its right.
    contentPanel.add(bttCopyToClipboard, cc.xy(3, 5));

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
    contentPanel.add(okButton, cc.xy(5, 5));

    dialogPane.add(contentPanel, BorderLayout.CENTER);
    contentPane.add(dialogPane, BorderLayout.CENTER);
    // Uses a fixed 400 by 200 size instead of pack, then centres on the screen because the
    // location is relative to no component.
    this.setSize(400, 200);
    this.setLocationRelativeTo(null);
  }
}
