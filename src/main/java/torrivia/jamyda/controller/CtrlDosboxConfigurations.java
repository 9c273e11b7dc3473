/*
 * Drives the dialog that lists stored DOSBox configurations. Each configuration is an XML file in
 * the configuration directory, named after the settings' name. The constructor wires the buttons,
 * the list selection and double-clicks to the handlers, and onUpdateGUI enables Edit and Duplicate
 * for exactly one selected row and Delete for one or more. Add and Edit pass a DosboxSettingsData
 * to the shared settings controller from GUIFactory, show its dialog, and write the result only if
 * that controller reports it was applied. After each write or delete, setData reloads dataFileList
 * and refills the list, which keeps list indices and dataFileList in step.
 */
package torrivia.jamyda.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import torrivia.jamyda.data.AppConstants;
import torrivia.jamyda.data.DataFile;
import torrivia.jamyda.data.DosboxSettingsData;
import torrivia.jamyda.gui.DlgDosBoxSettings;
import torrivia.jamyda.gui.DlgDosboxConfigurations;
import torrivia.jamyda.utils.DataUtils;
import torrivia.jamyda.utils.GUIFactory;

/**
 * The controller for the {@link DlgDosboxConfigurations} dialog.
 */
public class CtrlDosboxConfigurations {

	/** The enclosed dosbox configurations dialog. */
	private DlgDosboxConfigurations dialog = new DlgDosboxConfigurations( GUIFactory.getMainFrame() );

	/** True, if the apply button is used to close the dialog. */
	private boolean isApplied;

	/** The list of administrated dosbox configurations. */
	private List<DataFile> dataFileList;

	/**
	 * Default constructor.
	 */
	public CtrlDosboxConfigurations() {
		// Apply only records the flag and disposes the dialog; callers read isApplied afterwards
		// to learn how the dialog was closed.
		dialog.getBttApply().addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				isApplied = true;
				getDialog().dispose();
			}
		} );

		dialog.getBttAdd().addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				onAddDefault();
			}
		} );
		dialog.getBttEdit().addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				onEdit();
			}
		} );
		dialog.getBttDuplicate().addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				onDuplicate();
			}
		} );
		dialog.getBttDelete().addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				onDelete();
			}
		} );

		dialog.getLstConfigurations().addListSelectionListener( new ListSelectionListener() {
			public void valueChanged( ListSelectionEvent e ) {
				onUpdateGUI();
			}
		} );
		// A left double-click edits the row just like the Edit button. onEdit rejects multiple
		// selections itself, so it does not rely on the button state.
		dialog.getLstConfigurations().addMouseListener( new MouseAdapter() {
			public void mouseClicked( MouseEvent e ) {
				if( SwingUtilities.isLeftMouseButton( e ) ) {
					if( e.getClickCount() == 2 ) {
						onEdit();
					}
				}
			}
		} );

		// With nothing selected yet, all three buttons start disabled.
		onUpdateGUI();
	}

	/**
	 * Updates the state of the ui components.
	 */
	private void onUpdateGUI() {
		int[] selIndices = dialog.getLstConfigurations().getSelectedIndices();
		boolean isMultiSel = selIndices.length > 1;
		boolean isSel = selIndices.length > 0;

		dialog.getBttEdit().setEnabled( isSel && !isMultiSel );
		dialog.getBttDuplicate().setEnabled( isSel && !isMultiSel );
		dialog.getBttDelete().setEnabled( isSel );
	}

	/**
	 * Adds a default dosbox settings.
	 */
	private void onAddDefault() {
		DlgDosBoxSettings dlg = GUIFactory.getCtrlDosboxSettings().getDialog();

		// A clone of the defaults, not the defaults object itself, is handed to the settings
		// controller.
		DosboxSettingsData clonedData = (DosboxSettingsData) MainController.getInstance().getDefaultDosboxSettingsData().getClone();
		GUIFactory.getCtrlDosboxSettings().setData( clonedData );

		dlg.setVisible( true );
		// isApplied is read right after setVisible returns, which relies on the settings dialog
		// blocking until it is closed.
		if( GUIFactory.getCtrlDosboxSettings().isApplied() ) {
			clonedData = GUIFactory.getCtrlDosboxSettings().getData();
			// If a file with this name exists and the user declines, nothing is written and the
			// list is not reloaded.
			if( !canStore( clonedData.getName() ) ) {
				return;
			}

			File file = getConfigFile( clonedData.getName() );
			DataUtils.storeDataToFile( clonedData, file, DataUtils.MODE_SAVE_AS_XML );
			setData( null );
		}
	}

	/**
	 * Edits the selected element.
	 */
	private void onEdit() {
		// The finally block resets the cursor on every exit, including the early returns below.
		GUIFactory.showWaitCursor( getDialog() );
		try {

			if( getDialog().getLstConfigurations().getSelectedIndices().length > 1 ) {
				return;
			}

			DataFile dataFile = (DataFile) getDialog().getLstConfigurations().getSelectedValue();
			if( dataFile == null ) {
				return;
			}

			DlgDosBoxSettings dlg = GUIFactory.getCtrlDosboxSettings().getDialog();
			DosboxSettingsData data = DataUtils.loadDBSettings( dataFile.getFile().getAbsolutePath() );
			String oldName = data.getName();

			GUIFactory.getCtrlDosboxSettings().setData( data );

			dlg.setVisible( true );
			if( GUIFactory.getCtrlDosboxSettings().isApplied() ) {
				data = GUIFactory.getCtrlDosboxSettings().getData();
				// Keeping the same name overwrites the configuration's own file without asking.
				// Only a rename to a name that already has a file asks first: renaming A to B
				// while B exists prompts, and answering No leaves both files untouched.
				if( !oldName.equals( data.getName() ) && !canStore( data.getName() ) ) {
					return;
				}

				// After a rename, the file under the old name is deleted before the new one is
				// written, so the configuration is not listed twice.
				if( !oldName.equals( data.getName() ) ) {
					File file = getConfigFile( oldName );
					file.delete();
				}

				File file = getConfigFile( data.getName() );
				DataUtils.storeDataToFile( data, file, DataUtils.MODE_SAVE_AS_XML );
			}

			// The list is reloaded even when the settings dialog was cancelled.
			setData( null );
		} finally {
			GUIFactory.resetCursor( getDialog() );
		}
	}

	/**
	 * Copies the selected element.
	 */
	private void onDuplicate() {
		if( getDialog().getLstConfigurations().getSelectedIndices().length > 1 ) {
			return;
		}

		DataFile dataFile = (DataFile) getDialog().getLstConfigurations().getSelectedValue();
		if( dataFile == null ) {
			return;
		}

		DosboxSettingsData sourceData = DataUtils.loadDBSettings( dataFile.getFile().getAbsolutePath() );
		DosboxSettingsData duplicateData = (DosboxSettingsData) sourceData.getClone();
		File file;
		// For a configuration named Game, the first pass yields the copy label followed by Game.
		// If that file exists, the next pass prefixes the label again. The loop always runs at
		// least once and stops at the first free name.
		do {
			// one more "Copy of" while the name is taken: an earlier copy stays
			duplicateData.setName( GUIFactory.getBundle().getString( "label.copy.of" ) + " " + duplicateData.getName() );
			file = getConfigFile( duplicateData.getName() );
		} while( file.exists() );
		DataUtils.storeDataToFile( duplicateData, file, DataUtils.MODE_SAVE_AS_XML );

		setData( null );
	}

	/**
	 * @return true, if no configuration has the name yet, or the user agrees to replace it.
	 */
	private boolean canStore( String name ) {
		// The || short-circuits, so the confirmation is shown only when a file with that name
		// already exists.
		return !getConfigFile( name ).exists() || JOptionPane.showConfirmDialog( GUIFactory.getMainFrame(), GUIFactory.getBundle().getString( "message.dosbox.config.exists" ), GUIFactory.getBundle().getString( "title.dosbox.configuration" ), JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION;
	}

	/**
	 * @return the file of the configuration with the given name.
	 */
	private static File getConfigFile( String name ) {
		// The name is joined directly between the directory constant and the suffix: the name Foo
		// gives DIR_DOSBOX_CONFIG + "Foo" + FILE_SUFFIX_XML.
		return new File( AppConstants.DIR_DOSBOX_CONFIG + name + AppConstants.FILE_SUFFIX_XML );
	}

	/**
	 * Deletes all selected configurations.
	 */
	private void onDelete() {
		int[] indices = getDialog().getLstConfigurations().getSelectedIndices();

		// dataFileList is null until setData has run once, and in that case nothing is deleted.
		if( indices.length > 0 && dataFileList != null ) {
			if( JOptionPane.showConfirmDialog( GUIFactory.getMainFrame(), GUIFactory.getBundle().getString( "message.delete.selected.elements" ), GUIFactory.getBundle().getString( "title.delete.elements" ), JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION ) {
				try {
					// The indices point into dataFileList, which is the array setData handed to
					// the list and is not changed inside this loop.
					for( int i = indices.length - 1; i >= 0; i-- ) {
						DataFile df = dataFileList.get( indices[i] );
						if( df.getFile() != null ) {
							df.getFile().delete();
						}
					}
				} catch( Exception e ) {
					// An exception stops the remaining deletions, but the list is still reloaded
					// below.
					ExceptionHandler.handleException( e );
				}
				setData( null );
			}
		}
	}

	/**
	 * Reloads the list of available dosbox configurations.
	 * 
	 * @param data
	 *          Not used.
	 */
	public void setData( Object data ) {
		// The argument is ignored; the list is always rebuilt from
		// DataUtils.getAvailableDBConfigurations.
		dataFileList = DataUtils.getAvailableDBConfigurations();
		dialog.getLstConfigurations().setListData( dataFileList.toArray() );
	}

	/**
	 * @return The list of administrated dosbox configurations.
	 */
	public Object getData() {
		return dataFileList;
	}

	/**
	 * @return the dialog
	 */
	public DlgDosboxConfigurations getDialog() {
		return dialog;
	}

	/**
	 * @return the isApplied
	 */
	public boolean isApplied() {
		return isApplied;
	}
}
