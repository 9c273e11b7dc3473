/*
 * Builds a modal dialog for editing one DOSBox configuration: a name field above a scrollable
 * panel, plus OK, Cancel and Help buttons. Both constructors run initGUI once, which creates and
 * lays out the controls, then packs and centers the window. pnlComponents is an empty BorderLayout
 * panel handed out by its getter, so other code can place the actual settings editor inside the
 * scroll pane. No listeners are attached here, and OK starts disabled.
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for the DOSBox-Settings
 * 
 */
public class DlgDosBoxSettings extends JDialog {

	private JPanel dialogPane;
	private JPanel contentPanel;
	private JLabel label1;
	private JTextField tfConfigName;
	private JScrollPane scrollPane1;
	/**
	 * Empty container filled by other code. It is the scroll pane's viewport view, so content
	 * larger than the visible area scrolls.
	 */
	private JPanel pnlComponents;
	private JPanel buttonBar;
	private JButton bttApply;
	private JButton bttCancel;
	private JButton bttHelp;

	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	public DlgDosBoxSettings(Frame owner) {
		super(owner);
		initGUI();
	}

	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	public DlgDosBoxSettings(Dialog owner) {
		super(owner);
		initGUI();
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
	 * @return the pnlComponents
	 */
	public JPanel getPnlComponents() {
		return pnlComponents;
	}

	/**
	 * @return the tfConfigName
	 */
	public JTextField getTfConfigName() {
		return tfConfigName;
	}

	/**
	 * @return the bttHelp
	 */
	public JButton getBttHelp() {
		return bttHelp;
	}

	/**
	 * Initializes the GUI
	 */
	private void initGUI() {
		ResourceBundle messages = ResourceBundle
				.getBundle("torrivia.jamyda.i18n.jamyda");

		dialogPane = new JPanel();
		contentPanel = new JPanel();
		label1 = new JLabel();
		tfConfigName = new JTextField();
		scrollPane1 = new JScrollPane();
		pnlComponents = new JPanel();
		buttonBar = new JPanel();
		bttApply = new JButton();
		bttCancel = new JButton();
		bttHelp = new JButton();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setTitle(messages.getString("title.dosbox.configuration"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		// ======== dialogPane ========
		dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
		// The gaps of 5 separate the form from the button bar below it.
		dialogPane.setLayout(new BorderLayout(5, 5));

		// ======== contentPanel ========
		contentPanel.setBorder(null);
		// Row 1 holds the name field and keeps its height. Row 3 has weight 1.0, so it takes all
		// extra height for the scroll pane, which spans all three columns (xywh from column 1 with
		// width 3).
		contentPanel
				.setLayout(new FormLayout(
						new ColumnSpec[] {
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT,
										1.0) },
						new RowSpec[] {
								new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0.0),
								FormFactory.LINE_GAP_ROWSPEC,
								new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0) }));

		// ---- label1 ----
		label1.setText(messages.getString("label.config.name"));
		contentPanel.add(label1, cc.xy(1, 1));

		// ---- tfConfigName ----
		tfConfigName.setToolTipText(messages
				.getString("tooltip.dosbox.config.name"));
		contentPanel.add(tfConfigName, cc.xy(3, 1));

		// ======== scrollPane1 ========
		{
			// Without its border, the scroll pane shows the embedded panel without an extra frame
			// inside the form.
			scrollPane1.setBorder(null);

			// ======== pnlComponents ========
			pnlComponents.setLayout(new BorderLayout());
			scrollPane1.setViewportView(pnlComponents);
		}
		contentPanel.add(scrollPane1, cc.xywh(1, 3, 3, 1));
		dialogPane.add(contentPanel, BorderLayout.CENTER);

		// ======== buttonBar ========
		{
			buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
			// Column 0 is empty and has the only weight (1.0), which pushes the buttons right. OK
			// and Cancel get at least 85 pixels each, and Help in column 3 gets its preferred
			// width.
			buttonBar.setLayout(new GridBagLayout());
			((GridBagLayout) buttonBar.getLayout()).columnWidths = new int[] {
					0, 85, 85, 0 };
			((GridBagLayout) buttonBar.getLayout()).columnWeights = new double[] {
					1.0, 0.0, 0.0, 0.0 };

			// ---- bttApply ----
			bttApply.setText(messages.getString("label.ok"));
			bttApply.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/objects_007.gif")));
			// OK can be enabled only from outside this class, through getBttApply.
			bttApply.setEnabled(false);
			buttonBar.add(bttApply, new GridBagConstraints(1, 0, 1, 1, 0.0,
					0.0, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(0, 0, 0, 5), 0, 0));

			// ---- bttCancel ----
			bttCancel.setText(messages.getString("label.cancel"));
			bttCancel.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/objects_079.gif")));
			buttonBar.add(bttCancel, new GridBagConstraints(2, 0, 1, 1, 0.0,
					0.0, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(0, 0, 0, 5), 0, 0));

			// ---- bttHelp ----
			bttHelp.setText(messages.getString("label.help"));
			bttHelp.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/objects_078.gif")));
			// Help can't take keyboard focus, so Tab never stops on it, and clicking it leaves the
			// focus where it was.
			bttHelp.setFocusable(false);
			buttonBar.add(bttHelp, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
		}
		dialogPane.add(buttonBar, BorderLayout.SOUTH);
		contentPane.add(dialogPane, BorderLayout.CENTER);
		// pack sizes the dialog to the preferred sizes at this moment, while pnlComponents is
		// still empty. Components added later don't resize the window unless it is packed again.
		pack();
		// center
		setLocationRelativeTo(null);
	}

}
