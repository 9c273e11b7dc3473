/*
 * Builds a modal dialog that lists DOSBox configurations beside a column of icon buttons for add,
 * edit, duplicate and delete, with a single OK button at the bottom. The constructors run
 * initComponents once to create, lay out, size and center everything. The list starts with an
 * empty model and no button has a listener, so other code gets the list and buttons through the
 * getters, fills the list and reacts to the buttons.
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
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DlgDosboxConfigurations extends JDialog {

	private JPanel dialogPane;
	private JPanel contentPanel;
	private JLabel label1;
	private JScrollPane scrollPane1;
	private JList lstConfigurations;
	private JButton bttAdd;
	private JButton bttEdit;
	private JButton bttDuplicate;
	private JButton bttDelete;
	private JPanel buttonBar;
	private JButton bttApply;

	/**
	 * Constructor
	 * @param owner
	 */
	public DlgDosboxConfigurations(Frame owner) {
		super(owner);
		initComponents();
	}

	/**
	 * Constructor
	 * @param owner
	 */
	public DlgDosboxConfigurations(Dialog owner) {
		super(owner);
		initComponents();
	}

	/**
	 * @return the lstConfigurations
	 */
	public JList getLstConfigurations() {
		return lstConfigurations;
	}

	/**
	 * @return the bttAdd
	 */
	public JButton getBttAdd() {
		return bttAdd;
	}

	/**
	 * @return the bttEdit
	 */
	public JButton getBttEdit() {
		return bttEdit;
	}

	/**
	 * @return the bttDelete
	 */
	public JButton getBttDelete() {
		return bttDelete;
	}

	/**
	 * @return the bttApply
	 */
	public JButton getBttApply() {
		return bttApply;
	}

	/**
	 * @return the bttDuplicate
	 */
	public JButton getBttDuplicate() {
		return bttDuplicate;
	}

	/**
	 * Initializes the GUI
	 */
	private void initComponents() {
		ResourceBundle messages = ResourceBundle
				.getBundle("torrivia.jamyda.i18n.jamyda");
		dialogPane = new JPanel();
		contentPanel = new JPanel();
		label1 = new JLabel();
		scrollPane1 = new JScrollPane();
		lstConfigurations = new JList();
		bttAdd = new JButton();
		bttEdit = new JButton();
		bttDuplicate = new JButton();
		bttDelete = new JButton();
		buttonBar = new JPanel();
		bttApply = new JButton();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setTitle(messages.getString("title.dosbox.config"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		// ======== dialogPane ========
		dialogPane.setBorder(Borders.DIALOG_BORDER);
		dialogPane.setLayout(new BorderLayout());

		// ======== contentPanel ========
		contentPanel.setLayout(new FormLayout(
				new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC },
				new RowSpec[] { FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0) }));

		// ---- label1 ----
		label1.setText(messages.getString("label.configurations"));
		// The list column stretches horizontally, while the buttons in column 3 keep their width.
		// Content sits on rows 1 to 11 with gaps between them, and only row 11 has weight 1.0, so
		// extra height collects there.
		contentPanel.add(label1, cc.xy(1, 1));

		// ======== scrollPane1 ========
		// ---- lstConfigurations ----
		lstConfigurations.setSelectedIndex(0);
		lstConfigurations.setToolTipText(messages
				.getString("tooltip.dosbox.config.all"));
		scrollPane1.setViewportView(lstConfigurations);
		// xywh(1, 3, 1, 9) spans rows 3 to 11 (3 + 9 - 1). The list sits beside all four buttons,
		// and its area grows with the weighted row 11 while the buttons stay stacked at the top.
		contentPanel.add(scrollPane1, cc.xywh(1, 3, 1, 9));

		// ---- bttAdd ----
		bttAdd.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/Computer_File_050.gif")));
		bttAdd.setToolTipText(messages.getString("tooltip.dosbox.config.add"));
		contentPanel.add(bttAdd, cc.xy(3, 3));

		// ---- bttEdit ----
		bttEdit.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/Computer_File_052.gif")));
		bttEdit.setToolTipText(messages
				.getString("tooltip.dosbox.config.edit"));
		contentPanel.add(bttEdit, cc.xy(3, 5));

		// ---- bttDuplicate ----
		bttDuplicate.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/Computer_File_027.gif")));
		bttDuplicate.setToolTipText(messages
				.getString("tooltip.dosbox.config.duplicate"));
		contentPanel.add(bttDuplicate, cc.xy(3, 7));

		// ---- bttDelete ----
		bttDelete.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/Computer_File_108.gif")));
		bttDelete.setToolTipText(messages
				.getString("tooltip.dosbox.config.delete"));
		contentPanel.add(bttDelete, cc.xy(3, 9));
		dialogPane.add(contentPanel, BorderLayout.CENTER);

		// ======== buttonBar ========
		buttonBar.setBorder(Borders.BUTTON_BAR_GAP_BORDER);
		// Glue in column 1 takes all spare width, so OK in column 4 sits at the right edge.
		// BUTTON_COLSPEC gives it the JGoodies minimum button width, and decodeSpecs("pref")
		// yields one row of preferred height.
		buttonBar.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.GLUE_COLSPEC, FormFactory.BUTTON_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC, FormFactory.BUTTON_COLSPEC },
				RowSpec.decodeSpecs("pref")));

		// ---- bttApply ----
		bttApply.setText(messages.getString("label.ok"));
		bttApply.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/objects_007.gif")));
		// Unlike the OK buttons of the other two dialogs, this one starts enabled, and it is the
		// only button in the bar.
		buttonBar.add(bttApply, cc.xy(4, 1));
		dialogPane.add(buttonBar, BorderLayout.SOUTH);
		// The dialog then gets a fixed size of 400 by 300 instead of being packed, and it is
		// centered on the screen because setLocationRelativeTo receives null.
		contentPane.add(dialogPane, BorderLayout.CENTER);
		// set size
		setSize(400, 300);
		// center
		setLocationRelativeTo(null);
	}

}
