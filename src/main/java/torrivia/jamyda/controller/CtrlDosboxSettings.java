/*
 * Drives the DosBox settings dialog for one DosboxSettingsData. The constructor wires Apply,
 * Cancel and Help, plus a key listener that re-checks the config name as the user types. setData
 * rebuilds the dialog's component panel through GUIFactory.create, which also fills
 * jamydaCompList. getData then writes the name back and has each listed component save its value
 * into the same data object. Callers should call setData before getData, and should read isApplied
 * after the dialog closes to learn whether Apply or Cancel closed it.
 */
package torrivia.jamyda.controller;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import torrivia.jamyda.data.DosboxConfigData;
import torrivia.jamyda.data.DosboxSettingsData;
import torrivia.jamyda.gui.DlgDosBoxSettings;
import torrivia.jamyda.gui.DlgTextViewer;
import torrivia.jamyda.gui.JamydaComponent;
import torrivia.jamyda.utils.DataUtils;
import torrivia.jamyda.utils.GUIFactory;

public class CtrlDosboxSettings {
	/**
	 * One dialog is built per controller and reused; setData clears and refills its panel each
	 * time.
	 */
	private DlgDosBoxSettings dialog = new DlgDosBoxSettings(GUIFactory.getMainFrame());

	/**
	 * Set true only by the Apply button, and reset to false by setData, so a dialog closed any
	 * other way counts as cancelled.
	 */
	private boolean isApplied;

	private DosboxSettingsData data;

	/**
	 * Filled by GUIFactory.create in setData; getData calls saveData on each entry to copy widget
	 * values into data.
	 */
	private List<JamydaComponent> jamydaCompList;

	public CtrlDosboxSettings() {
		dialog.getBttApply().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				isApplied = true;
				getDialog().dispose();
			}
		});
		dialog.getBttCancel().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				isApplied = false;
				getDialog().dispose();
			}
		});
		dialog.getBttHelp().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onHelp();
			}
		});
		// Re-validating on each key release keeps the Apply button in step with the name field as
		// it is edited.
		KeyListener keyListener = new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				onUpdateGUI();
			}
		};
		dialog.getTfConfigName().addKeyListener(keyListener);
		onUpdateGUI();
	}

	private void onUpdateGUI() {
		String name = dialog.getTfConfigName().getText().trim();
		// Apply is enabled only when the trimmed name is non-empty and DataUtils accepts it as a
		// file name; for example "   " trims to "" and leaves Apply disabled.
		boolean isFullFilled = DataUtils.isFilenameValid(name, false, false, getDialog().getTfConfigName()) && name.length() > 0;

		String dbExe = MainController.getInstance().getJamydaData().getDosboxPath();
		dialog.getBttApply().setEnabled(isFullFilled);
		// Help needs the DosBox executable, because the config file it shows is looked up beside
		// it, so Help is enabled only when that path exists on disk.
		dialog.getBttHelp().setEnabled(dbExe != null && new File(dbExe).exists());
	}

	private void onHelp() {
		// The focus owner is read before any viewer opens, since its component name picks the line
		// to jump to.
		final Component focusedComp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

		String dbExe = MainController.getInstance().getJamydaData().getDosboxPath();
		String dbConfFile = MainController.getInstance().getJamydaData().getDosboxConfigFilename();

		if (dbExe != null && dbConfFile != null) {
			File file = new File(dbExe);
			// The DosBox config file is looked up in the directory of the DosBox executable, with
			// DataUtils.getPath prefixed to the configured file name.
			String dbConfigFilename = DataUtils.getPath(file) + dbConfFile;
			DosboxConfigData data = new DosboxConfigData(new File(dbConfigFilename));

			int lineNumber = 0;
			if (focusedComp != null) {
				// compare the name of the component with the variables of
				// dosbox-configs
				lineNumber = data.getLineNumber(focusedComp.getName());
			}

			// getLineNumber returns -1 when the component name matches no setting, so the viewer
			// falls back to the first line.
			if (lineNumber == -1) {
				lineNumber = 0;
			}

			DlgTextViewer dlg = new DlgTextViewer(GUIFactory.getMainFrame());
			dlg.getTaContent().setText(data.getText());
			GUIFactory.gotoLine(dlg.getTaContent(), lineNumber);
			dlg.setVisible(true);
		}
	}

	public void setData(DosboxSettingsData data) {
		isApplied = false;
		this.data = data;

		// Removing the old content first stops the components from earlier setData calls from
		// piling up in the panel.
		getDialog().getPnlComponents().removeAll();
		getDialog().getTfConfigName().setText(data.getName());
		jamydaCompList = new ArrayList<JamydaComponent>();
		JComponent comp = GUIFactory.create(data, jamydaCompList);
		if (comp != null) {
			getDialog().getPnlComponents().add(comp, BorderLayout.CENTER);
		}
		// The dialog is packed and centred again because its content has just changed size.
		getDialog().pack();
		getDialog().setLocationRelativeTo(null);

		onUpdateGUI();
	}

	public DosboxSettingsData getData() {
		if (jamydaCompList != null) {
			data.setName(getDialog().getTfConfigName().getText());
		}

		// Each component writes its own current value into data, so the returned object holds the
		// user's edits.
		int count = jamydaCompList.size();
		for (int i = 0; i < count; i++) {
			jamydaCompList.get(i).saveData();
		}

		return data;
	}

	public DlgDosBoxSettings getDialog() {
		return dialog;
	}

	public boolean isApplied() {
		return isApplied;
	}
}
