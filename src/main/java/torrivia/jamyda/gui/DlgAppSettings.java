/*
 * Builds a modal form for one application's settings: name, icon path, executable path, category,
 * favorites flag, extra DOSBox commands, DOSBox configuration and a free-text remark. Both
 * constructors run initGUI once, which creates every control, lays them out, then sizes and
 * centers the dialog; no listeners are attached here. The getters hand out the live controls, so
 * other code fills the fields, registers the button listeners, enables OK and reads the values
 * back. Because the dialog is modal, showing it blocks the caller until it closes, so that wiring
 * has to be done before it is made visible.
 */
package torrivia.jamyda.gui;

import com.jgoodies.forms.factories.DefaultComponentFactory;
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Dialog showing the application settings<br>
 * This includes name and icon path of the app, as well as the application path
 * and DOSBox configuration to be used by this application
 * 
 */
public class DlgAppSettings extends JDialog {

	/**
	 * Every field is assigned once in initGUI. The getters below expose only the input controls
	 * and buttons; the labels, separators and panels stay internal.
	 */
	private JPanel dialogPane;
	private JPanel contentPanel;
	private JPanel panel1;
	private JComponent separator1;
	private JLabel label1;
	private JTextField tfAppName;
	private JLabel label5;
	private JTextField tfAppIconPath;
	private JButton bttBrowseIcon;
	private JLabel label2;
	private JTextField tfAppPath;
	private JButton bttBrowseExecutable;
	private JComponent separator2;
	private JLabel label7;
	/**
	 * Both combo boxes start with an empty model, so their items have to be supplied through the
	 * getters.
	 */
	private JComboBox cmbCategory;
	private JCheckBox chbAddToFavorites;
	private JComponent separator3;
	private JLabel label3;
	private JTextField tfAdditionalDBCommands;
	private JLabel label6;
	private JComboBox cmbDosBoxSettings;
	private JButton bttOpenDosboxConfigurations;
	private JLabel label4;
	private JScrollPane scrollPane2;
	private JTextArea taRemark;
	private JPanel buttonBar;
	private JButton bttApply;
	private JButton bttCancel;

	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	public DlgAppSettings(Frame owner) {
		// initGUI runs after super so that the JDialog and its content pane exist before
		// components are added to them.
		super(owner);
		initGUI();
	}

	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	public DlgAppSettings(Dialog owner) {
		super(owner);
		initGUI();
	}

	/**
	 * @return the tfAppName
	 */
	public JTextField getTfAppName() {
		// Returns the field itself, so text set or read through it is what the dialog shows.
		return tfAppName;
	}

	/**
	 * @return the tfAppPath
	 */
	public JTextField getTfAppPath() {
		return tfAppPath;
	}

	/**
	 * @return the bttBrowseExecutable
	 */
	public JButton getBttBrowseExecutable() {
		return bttBrowseExecutable;
	}

	/**
	 * @return the cmbDosBoxSettings
	 */
	public JComboBox getCmbDosBoxSettings() {
		return cmbDosBoxSettings;
	}

	/**
	 * @return the bttApply
	 */
	public JButton getBttApply() {
		return bttApply;
	}

	/**
	 * @return the bttCancel
	 */
	public JButton getBttCancel() {
		return bttCancel;
	}

	/**
	 * @return the tfAppIconPath
	 */
	public JTextField getTfAppIconPath() {
		return tfAppIconPath;
	}

	/**
	 * @return the bttBrowseIcon
	 */
	public JButton getBttBrowseIcon() {
		return bttBrowseIcon;
	}

	/**
	 * @return the bttOpenDosboxConfigurations
	 */
	public JButton getBttOpenDosboxConfigurations() {
		return bttOpenDosboxConfigurations;
	}

	/**
	 * @return the taRemark
	 */
	public JTextArea getTaRemark() {
		return taRemark;
	}

	/**
	 * @return the tfAdditionalDBCommands
	 */
	public JTextField getTfAdditionalDBCommands() {
		return tfAdditionalDBCommands;
	}

	/**
	 * @return the category
	 */
	public JComboBox getCmbCategory() {
		return cmbCategory;
	}

	/**
	 * @return the chbAddToFavorites
	 */
	public JCheckBox getChbAddToFavorites() {
		return chbAddToFavorites;
	}

	/**
	 * Initializes the GUI
	 */
	private void initGUI() {
		// All visible text comes from this bundle. getString throws MissingResourceException for
		// an absent key, so one missing key makes construction fail.
		ResourceBundle messages = ResourceBundle
				.getBundle("torrivia.jamyda.i18n.jamyda");

		// The JGoodies factory builds the titled separators that split the form into application,
		// category and DOSBox sections.
		DefaultComponentFactory compFactory = DefaultComponentFactory
				.getInstance();

		dialogPane = new JPanel();
		contentPanel = new JPanel();
		panel1 = new JPanel();
		separator1 = compFactory
				.createSeparator(messages.getString("label.application"));
		label1 = new JLabel();
		tfAppName = new JTextField();
		label5 = new JLabel();
		tfAppIconPath = new JTextField();
		bttBrowseIcon = new JButton();
		label2 = new JLabel();
		tfAppPath = new JTextField();
		bttBrowseExecutable = new JButton();
		separator2 = compFactory.createSeparator(messages
				.getString("label.category"));
		label7 = new JLabel();
		cmbCategory = new JComboBox();
		chbAddToFavorites = new JCheckBox();
		separator3 = compFactory.createSeparator(messages
				.getString("label.dosbox"));
		label3 = new JLabel();
		tfAdditionalDBCommands = new JTextField();
		label6 = new JLabel();
		cmbDosBoxSettings = new JComboBox();
		bttOpenDosboxConfigurations = new JButton();
		label4 = new JLabel();
		scrollPane2 = new JScrollPane();
		taRemark = new JTextArea();
		buttonBar = new JPanel();
		bttApply = new JButton();
		bttCancel = new JButton();
		// One CellConstraints instance is reused for every add; each xy or xywh call overwrites
		// its position and span just before the component is added.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setTitle(messages.getString("title.app.settings"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		// ======== dialogPane ========
		dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
		dialogPane.setLayout(new BorderLayout());

		// ======== contentPanel ========
		contentPanel.setLayout(new BorderLayout());

		// ======== panel1 ========
		panel1.setLayout(new FormLayout(
				new ColumnSpec[] { FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC }, new RowSpec[] {
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0.0),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0.0),
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0.0),
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0) }));
		// The form has five columns: labels in column 1, the inputs in column 3 (which takes all
		// extra width), browse buttons in column 5, and gaps in columns 2 and 4. Content sits on
		// the odd rows 1 to 21, with line gaps on the even rows. Separators use xywh width 5 to
		// span columns 1 to 5. Only row 21 has weight 1.0, so when the dialog grows, the remark
		// area takes all the extra height.
		panel1.add(separator1, cc.xywh(1, 1, 5, 1));

		// ---- label1 ----
		label1.setText(messages.getString("label.app.name"));
		panel1.add(label1, cc.xy(1, 3));

		// ---- tfAppName ----
		tfAppName.setToolTipText(messages
				.getString("tooltip.app.setting.name"));
		panel1.add(tfAppName, cc.xy(3, 3));

		// ---- label5 ----
		label5.setText(messages.getString("label.icon.path"));
		panel1.add(label5, cc.xy(1, 5));

		// ---- tfAppIconPath ----
		tfAppIconPath.setToolTipText(messages
				.getString("tooltip.browse.icon"));
		panel1.add(tfAppIconPath, cc.xy(3, 5));

		// ---- bttBrowseIcon ----
		bttBrowseIcon.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/Computer_File_064.gif")));
		bttBrowseIcon.setToolTipText(messages
				.getString("tooltip.browse.icon"));
		panel1.add(bttBrowseIcon, cc.xy(5, 5));

		// ---- label2 ----
		label2.setText(messages.getString("label.app.path"));
		panel1.add(label2, cc.xy(1, 7));

		// ---- tfAppPath ----
		tfAppPath.setToolTipText(messages
				.getString("tooltip.browse.executable"));
		panel1.add(tfAppPath, cc.xy(3, 7));

		// ---- bttBrowseExecutable ----
		bttBrowseExecutable.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/Computer_File_064.gif")));
		bttBrowseExecutable.setToolTipText(messages
				.getString("tooltip.browse.executable"));
		panel1.add(bttBrowseExecutable, cc.xy(5, 7));
		panel1.add(separator2, cc.xywh(1, 9, 5, 1));

		// ---- label7 ----
		label7.setText(messages.getString("label.category"));
		panel1.add(label7, cc.xy(1, 11));

		// ---- cmbCategory ----
		cmbCategory.setToolTipText(messages
				.getString("tooltip.choose.category"));
		panel1.add(cmbCategory, cc.xy(3, 11));

		// ---- chbAddToFavorites ----
		chbAddToFavorites.setText(messages
				.getString("label.add.to.favorites"));
		chbAddToFavorites.setToolTipText(messages
				.getString("tooltip.add.to.favorites"));
		// The checkbox sits in the input column of row 13 with nothing in column 1, so it lines up
		// under the category box.
		panel1.add(chbAddToFavorites, cc.xy(3, 13));
		panel1.add(separator3, cc.xywh(1, 15, 5, 1));

		// ---- label3 ----
		label3.setText(messages.getString("label.command"));
		panel1.add(label3, cc.xy(1, 17));

		// ---- tfAdditionalDBCommands ----
		tfAdditionalDBCommands.setToolTipText(messages
				.getString("tooltip.dosbox.additional.command"));
		panel1.add(tfAdditionalDBCommands, cc.xy(3, 17));

		// ---- label6 ----
		label6.setText(messages.getString("title.dosbox.configuration"));
		panel1.add(label6, cc.xy(1, 19));

		// ---- cmbDosBoxSettings ----
		cmbDosBoxSettings.setBackground(Color.white);
		cmbDosBoxSettings.setToolTipText(messages
				.getString("tooltip.choose.dosbox.config"));
		panel1.add(cmbDosBoxSettings, cc.xy(3, 19));

		// ---- bttOpenDosboxConfigurations ----
		bttOpenDosboxConfigurations.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/db_settings.png")));
		bttOpenDosboxConfigurations.setToolTipText(messages
				.getString("tooltip.dosbox.config.dialog"));
		panel1.add(bttOpenDosboxConfigurations, cc.xy(5, 19));

		// ---- label4 ----
		label4.setText(messages.getString("label.app.remark"));
		// TOP alignment keeps the label at the top of row 21, which stretches with the remark
		// area.
		label4.setVerticalAlignment(SwingConstants.TOP);
		panel1.add(label4, cc.xy(1, 21));

		// ======== scrollPane2 ========
		// ---- taRemark ----
		taRemark.setToolTipText(messages
				.getString("tooltip.app.remark"));
		// Only the scroll pane is added to the form, so long remarks scroll inside their cell
		// instead of enlarging the form.
		scrollPane2.setViewportView(taRemark);
		panel1.add(scrollPane2, cc.xy(3, 21));
		contentPanel.add(panel1, BorderLayout.CENTER);
		dialogPane.add(contentPanel, BorderLayout.CENTER);

		// ======== buttonBar ========
		buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
		// Column 0 holds no component and has the only non-zero weight, so it absorbs all extra
		// width and pushes OK and Cancel to the right. columnWidths gives those two buttons
		// minimum widths of 85 and 80 pixels.
		buttonBar.setLayout(new GridBagLayout());
		((GridBagLayout) buttonBar.getLayout()).columnWidths = new int[] { 0,
				85, 80 };
		((GridBagLayout) buttonBar.getLayout()).columnWeights = new double[] {
				1.0, 0.0, 0.0 };

		// ---- bttApply ----
		bttApply.setText(messages.getString("label.ok"));
		bttApply.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/objects_007.gif")));
		// Nothing in this class enables OK, so code using the dialog has to enable it through
		// getBttApply before it can be pressed.
		bttApply.setEnabled(false);
		// The right inset of 5 makes the gap between OK and Cancel; Cancel has no inset because it
		// sits in the last column.
		buttonBar.add(bttApply, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 5), 0, 0));

		// ---- bttCancel ----
		bttCancel.setText(messages.getString("label.cancel"));
		bttCancel.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/objects_079.gif")));
		buttonBar.add(bttCancel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		dialogPane.add(buttonBar, BorderLayout.SOUTH);
		// The dialog then gets a fixed size of 420 by 390 instead of being packed. It is centered
		// on the screen because setLocationRelativeTo receives null rather than the owner.
		contentPane.add(dialogPane, BorderLayout.CENTER);
		// set size
		setSize(420, 390);
		// center
		setLocationRelativeTo(null);
	}
}
