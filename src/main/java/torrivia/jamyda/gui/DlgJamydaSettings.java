/*
 * Builds a modal settings form with a path field plus browse button and a language list, above OK
 * and Cancel buttons. The class attaches no listeners and fills in no values itself: the caller
 * reaches each control through the getters to load the current settings and to decide what each
 * button does. Closing the window disposes it.
 */
package torrivia.jamyda.gui;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class DlgJamydaSettings extends JDialog
{
  private JPanel dialogPane;
  private JPanel contentPanel;
  private JPanel panel1;
  private JLabel label2;
  private JTextField tfDosboxPath;
  private JButton bttBrowseExecutable;
  private JLabel label1;
  private JComboBox cmbLanguage;
  private JPanel buttonBar;
  private JButton bttApply;
  private JButton bttCancel;

  public DlgJamydaSettings(Frame owner)
  {
    super(owner);
    initComponents();
  }

  public DlgJamydaSettings(Dialog owner)
  {
    super(owner);
    initComponents();
  }

  public JTextField getTfDosboxPath()
  {
    return tfDosboxPath;
  }

  public JButton getBttBrowseExecutable()
  {
    return bttBrowseExecutable;
  }

  public JButton getBttApply()
  {
    return bttApply;
  }

  public JButton getBttCancel()
  {
    return bttCancel;
  }

  public JComboBox getCmbLanguage()
  {
    return cmbLanguage;
  }

  private void initComponents()
  {
    ResourceBundle bundle = ResourceBundle.getBundle(
        "torrivia.jamyda.i18n.jamyda");
    dialogPane = new JPanel();
    contentPanel = new JPanel();
    panel1 = new JPanel();
    label2 = new JLabel();
    tfDosboxPath = new JTextField();
    bttBrowseExecutable = new JButton();
    label1 = new JLabel();
    cmbLanguage = new JComboBox<>();
    buttonBar = new JPanel();
    bttApply = new JButton();
    bttCancel = new JButton();
    CellConstraints cc = new CellConstraints();

    this.setTitle(bundle.getString("title.jamyda.settings"));
    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    this.setModal(true);
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
    dialogPane.setLayout(new BorderLayout());
    contentPanel.setLayout(new BorderLayout());
    // Five columns: label, gap, a field column that fills and takes all spare width, gap, and a
    // column sized to the browse button. Rows 1 and 3 hold the two settings, with a line gap
    // between them, and neither row grows.
    panel1.setLayout(new FormLayout(
                         new ColumnSpec[] {
                         FormFactory.DEFAULT_COLSPEC,
                         FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                         new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                         FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                         FormFactory.DEFAULT_COLSPEC },
                     new RowSpec[] {
                         new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0.0),
                         FormFactory.LINE_GAP_ROWSPEC,
                         FormFactory.DEFAULT_ROWSPEC }));
    label2.setText(bundle.getString("label.dosbox.path"));
    panel1.add(label2, cc.xy(1, 1));

    tfDosboxPath.setToolTipText(bundle.getString("tooltip.dosbox.app.path"));
    panel1.add(tfDosboxPath, cc.xy(3, 1));

    // The browse button shows only an icon, so its tooltip, which is the same text as the path
    // field's, is its only label.
    bttBrowseExecutable.setIcon(new ImageIcon(getClass().getResource(
        "/res/icons/16x16/Computer_File_064.gif")));
    bttBrowseExecutable.setToolTipText(bundle.getString(
        "tooltip.dosbox.app.path"));
    panel1.add(bttBrowseExecutable, cc.xy(5, 1));

    label1.setText(bundle.getString("label.language"));
    panel1.add(label1, cc.xy(1, 3));

    cmbLanguage.setToolTipText(bundle.getString("tooltip.language.choose"));
    // Placed in column 3, the list widens with the dialog like the path field, but its entries
    // must come from the caller.
    panel1.add(cmbLanguage, cc.xy(3, 3));

    contentPanel.add(panel1, BorderLayout.CENTER);
    dialogPane.add(contentPanel, BorderLayout.CENTER);

    buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
    // Column 0 has no minimum width and all the spare weight, pushing the buttons right; OK and
    // Cancel get at least 85 and 80 pixels.
    buttonBar.setLayout(new GridBagLayout());
    ((GridBagLayout)buttonBar.getLayout()).columnWidths = new int[] {0, 85, 80};
    ((GridBagLayout)buttonBar.getLayout()).columnWeights = new double[] {1.0, 0.0, 0.0};

    bttApply.setText(bundle.getString("label.ok"));
    bttApply.setIcon(new ImageIcon(getClass().getResource(
        "/res/icons/16x16/objects_007.gif")));
    // OK starts disabled, and nothing in this class enables it, so the caller must do that before
    // it can be pressed.
    bttApply.setEnabled(false);
    // The 5-pixel right inset is the only gap between OK and Cancel.
    buttonBar.add(bttApply, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                                   GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                                   new Insets(0, 0, 0, 5), 0, 0));

    bttCancel.setIcon(new ImageIcon(getClass().getResource(
        "/res/icons/16x16/objects_079.gif")));
    bttCancel.setText(bundle.getString("label.cancel"));
    buttonBar.add(bttCancel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                                    new Insets(0, 0, 0, 0), 0, 0));

    dialogPane.add(buttonBar, BorderLayout.SOUTH);
    contentPane.add(dialogPane, BorderLayout.CENTER);
    // Fixed size of 400 by 300, centred on the screen; the form rows keep their natural height, so
    // the space below them stays empty.
    this.setSize(400, 300);
    this.setLocationRelativeTo(null);
  }
}
