/*
 * Asks the user for one line of text in a modal dialog. The caller sets the description and the
 * starting text, then shows the dialog; because it is modal, showing it blocks until a button
 * disposes it. The caller then reads isApplied and getText. The apply button sets the flag to true
 * and the cancel button sets it to false. Closing the window by its frame disposes the dialog
 * without touching the flag, so a new dialog then reports false.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Dialog asking for a text, e.g. the name of a category
 * 
 */
public class DlgEditString extends JDialog {

	private JPanel dialogPane;
	private JPanel contentPanel;
	private JLabel lbDescription;
	private JTextField tfText;
	private JPanel buttonBar;
	private JButton bttApply;
	private JButton bttCancel;

	/** True, if the apply button is used to close the dialog. */
	private boolean isApplied;

	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	public DlgEditString(Frame owner) {
		super(owner);
		// Every component field is created here, so setDescription, setText and getText need this
		// call to run first.
		initGUI();
	}

	/**
	 * @param description
	 *          the text describing what to type
	 */
	public void setDescription(String description) {
		lbDescription.setText(description);
	}

	/**
	 * @param text
	 *          the text to edit
	 */
	public void setText(String text) {
		tfText.setText(text);
	}

	/**
	 * @return the typed text
	 */
	public String getText() {
		// The text is returned whether the dialog was applied or cancelled; only isApplied tells
		// the two apart.
		return tfText.getText();
	}

	/**
	 * @return the isApplied
	 */
	public boolean isApplied() {
		// This is false after cancel, and also after closing by the frame if apply was never
		// pressed.
		return isApplied;
	}

	/**
	 * Initializes the GUI
	 */
	private void initGUI() {
		// ResourceBundle.getBundle throws MissingResourceException if the bundle cannot be found,
		// and getString below does the same for a missing key.
		ResourceBundle messages = ResourceBundle
				.getBundle("torrivia.jamyda.i18n.jamyda");

		dialogPane = new JPanel();
		contentPanel = new JPanel();
		lbDescription = new JLabel();
		tfText = new JTextField();
		buttonBar = new JPanel();
		bttApply = new JButton();
		bttCancel = new JButton();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Because the dialog is modal, setVisible(true) returns to the caller only after dispose,
		// and isApplied is already set by then.
		setModal(true);
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		// ======== dialogPane ========
		dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
		dialogPane.setLayout(new BorderLayout());

		// ======== contentPanel ========
		contentPanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0) },
				new RowSpec[] { FormFactory.DEFAULT_ROWSPEC }));
		// Column 2 is the gap between label and field, and column 3 has weight 1.0, so the text
		// field takes all extra width.
		contentPanel.add(lbDescription, cc.xy(1, 1));
		contentPanel.add(tfText, cc.xy(3, 1));
		dialogPane.add(contentPanel, BorderLayout.CENTER);

		// ======== buttonBar ========
		buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
		// Column 0 has width 0 and weight 1.0, so it takes up the free space and pushes the
		// buttons to the right, at least 85 and 80 pixels wide.
		buttonBar.setLayout(new GridBagLayout());
		((GridBagLayout) buttonBar.getLayout()).columnWidths = new int[] { 0,
				85, 80 };
		((GridBagLayout) buttonBar.getLayout()).columnWeights = new double[] {
				1.0, 0.0, 0.0 };

		// ---- bttApply ----
		bttApply.setText(messages.getString("label.ok"));
		bttApply.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/objects_007.gif")));
		bttApply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The flag is set before dispose so that it holds its value when the blocked
				// caller resumes.
				isApplied = true;
				dispose();
			}
		});
		// The right inset of 5 leaves a gap between the apply and cancel buttons.
		buttonBar.add(bttApply, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 5), 0, 0));

		// ---- bttCancel ----
		bttCancel.setText(messages.getString("label.cancel"));
		bttCancel.setIcon(new ImageIcon(getClass().getResource("/res/icons/16x16/objects_079.gif")));
		bttCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				isApplied = false;
				dispose();
			}
		});
		buttonBar.add(bttCancel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		dialogPane.add(buttonBar, BorderLayout.SOUTH);
		contentPane.add(dialogPane, BorderLayout.CENTER);
		// set size
		setSize(320, 130);
		// center
		setLocationRelativeTo(null);
	}
}
