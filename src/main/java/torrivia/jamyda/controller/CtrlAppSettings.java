/*
 * Drives the application settings dialog: setData loads an AppData into the form, or blank fields
 * for anything else, and refills the category and DOSBox configuration combos; getData writes the
 * form back into that same AppData, creating one if needed. Listeners on the text fields and the
 * configuration combo rerun onUpdateGUI, which enables Apply only when the required inputs pass.
 * Apply and Cancel both dispose the dialog and record in isApplied which one closed it. Callers
 * therefore call setData before showing the dialog, then check isApplied before using getData.
 */
package torrivia.jamyda.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import torrivia.jamyda.data.AppData;
import torrivia.jamyda.data.CategoryData;
import torrivia.jamyda.data.DataFile;
import torrivia.jamyda.gui.DlgAppSettings;
import torrivia.jamyda.gui.DlgDosboxConfigurations;
import torrivia.jamyda.utils.DataUtils;
import torrivia.jamyda.utils.GUIFactory;
import torrivia.jamyda.utils.IconFileFilter;

/**
 * The controller for the {@link DlgAppSettings} dialog.
 */
public class CtrlAppSettings {

	/** The enclosed application settings dialog. */
	private DlgAppSettings dialog = new DlgAppSettings( GUIFactory.getMainFrame() );

	/** True, if the apply button is used to close the dialog. */
	private boolean isApplied;

	/** The administrated data. */
	private AppData data;

	/**
	 * Default constructor.
	 */
	public CtrlAppSettings() {
		dialog.getBttApply().addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// Set before dispose so a caller checking isApplied after the dialog closes sees
				// that Apply was used.
				isApplied = true;
				getDialog().dispose();
			}
		} );

		dialog.getBttCancel().addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				isApplied = false;
				getDialog().dispose();
			}
		} );

		dialog.getBttOpenDosboxConfigurations().addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// Stores the current form values into data, creating it if null, so setData on the
				// next lines can restore them after the combos are rebuilt.
				getData();
				GUIFactory.getCtrlDosboxConfigurations().setData( null );
				DlgDosboxConfigurations dlg = GUIFactory.getCtrlDosboxConfigurations().getDialog();
				dlg.setVisible( true );

				// Reloads both combos, picking up configurations changed in the other dialog, and
				// puts the saved values back; this also resets isApplied to false.
				setData( data );
				// Picks the combo entry at the same index as the single chosen configuration, so
				// both lists are taken to share one order.
				if( dlg.getLstConfigurations().getSelectedIndices().length == 1 ) {
					getDialog().getCmbDosBoxSettings().setSelectedIndex( dlg.getLstConfigurations().getSelectedIndex() );
				}
			}
		} );

		// Key releases and caret updates both revalidate, so typing and caret moves in the three
		// fields update the Apply button.
		KeyListener keyListener = new KeyAdapter() {
			public void keyReleased( KeyEvent e ) {
				onUpdateGUI();
			}
		};
		CaretListener caretListener = new CaretListener() {
			public void caretUpdate( CaretEvent e ) {
				onUpdateGUI();
			}
		};

		dialog.getTfAppName().addKeyListener( keyListener );
		dialog.getTfAppName().addCaretListener( caretListener );
		dialog.getTfAppIconPath().addKeyListener( keyListener );
		dialog.getTfAppIconPath().addCaretListener( caretListener );
		dialog.getTfAppPath().addKeyListener( keyListener );
		dialog.getTfAppPath().addCaretListener( caretListener );

		dialog.getCmbDosBoxSettings().addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				onUpdateGUI();
			}
		} );

		// Only the icon browser is limited by IconFileFilter; the executable browser accepts any
		// file.
		dialog.getBttBrowseIcon().setAction( new BrowseAction( false, dialog.getTfAppIconPath(), new IconFileFilter() ) );
		dialog.getBttBrowseExecutable().setAction( new BrowseAction( false, dialog.getTfAppPath() ) );

		// With empty fields the blank path fails the check, so Apply starts disabled.
		onUpdateGUI();
	}

	/**
	 * Updates the state of the gui components.
	 */
	private void onUpdateGUI() {

		// The &= operator evaluates every check, so all of them run even after one fails.
		boolean isFullFilled = 	DataUtils.isFilenameValid( dialog.getTfAppPath().getText(), true, false, dialog.getTfAppPath() ); 
		isFullFilled &= dialog.getTfAppPath().getText().trim().length() > 0 ;
		isFullFilled &= dialog.getCmbDosBoxSettings().getSelectedIndex() != -1;
		// Either a name or an icon path is enough; for example a blank name with icon path "a.ico"
		// passes this line.
		isFullFilled &= dialog.getTfAppName().getText().trim().length() > 0 || dialog.getTfAppIconPath().getText().trim().length() > 0;	
		
		// A blank icon path does not block Apply; the checker is still called, with false as its
		// second argument, and its result is ignored.
		if( dialog.getTfAppIconPath().getText().trim().length() > 0) {
			isFullFilled &= 	DataUtils.isFilenameValid( dialog.getTfAppIconPath().getText(), true, false, dialog.getTfAppIconPath() );
		} else {
			DataUtils.isFilenameValid( dialog.getTfAppIconPath().getText(), false, false, dialog.getTfAppIconPath() );
		}
		dialog.getBttApply().setEnabled( isFullFilled );
	}

	/**
	 * Fills the dialog with the given data.
	 * 
	 * @param data
	 *          The {@link AppData} to show, or null for empty fields.
	 */
	public void setData( Object data ) {
		// Cleared so an Apply from an earlier use of the dialog does not carry over.
		isApplied = false;
		// Anything that is not an AppData, null included, leaves data null and gives the empty
		// form.
		this.data = null;
		if( data instanceof AppData ) {
			this.data = (AppData) data;
		}

		dialog.getCmbCategory().removeAllItems();
		// A blank first entry lets the category be left empty; the real categories follow as path
		// strings.
		dialog.getCmbCategory().addItem( new CategoryData( " ", null ) );
		List<String> catPathList = DataUtils.getAvailableCategoryPathList();
		if( catPathList != null ) {
			int count = catPathList.size();
			for( int i = 0; i < count; i++ ) {
				dialog.getCmbCategory().addItem( catPathList.get( i ) );
			}
		}

		String dbConfig = "";
		int selDBSettingsIndex = -1;
		if( this.data != null && this.data.getDosboxConfigPath() != null ) {
			dbConfig = this.data.getDosboxConfigPath();
		}
		dialog.getCmbDosBoxSettings().removeAllItems();
		List<DataFile> fileList = DataUtils.getAvailableDBConfigurations();
		if( fileList != null ) {
			int count = fileList.size();
			for( int i = 0; i < count; i++ ) {
				DataFile dataFile = fileList.get( i );
				if( selDBSettingsIndex == -1 && dbConfig != null && dbConfig.equals( dataFile.toString() ) ) {
					selDBSettingsIndex = i;
				}
				dialog.getCmbDosBoxSettings().addItem( dataFile );
			}
		}

		if( this.data != null ) {
			dialog.getTfAppName().setText( this.data.getAppName() );
			dialog.getTfAppIconPath().setText( this.data.getAppIconPath() );
			dialog.getTfAppPath().setText( this.data.getAppPath() );
			// Selects the path string entry equal to the stored path.
			dialog.getCmbCategory().setSelectedItem( this.data.getCategoryPath() );
			dialog.getChbAddToFavorites().setSelected( this.data.isAddedToFavorites() );
			dialog.getTfAdditionalDBCommands().setText( this.data.getAdditionalDBCommands() );
			dialog.getCmbDosBoxSettings().setSelectedIndex( selDBSettingsIndex );
			dialog.getTaRemark().setText( this.data.getRemark() );
		} else {
			dialog.getTfAppName().setText( null );
			dialog.getTfAppIconPath().setText( null );
			dialog.getTfAppPath().setText( null );
			// A new entry starts in the category currently selected in the main window, if there
			// is one.
			CategoryData selCat = MainController.getInstance().getSelectedCategory();
			if( selCat != null ) {
				dialog.getCmbCategory().setSelectedItem( selCat.getPath() );
			}
			dialog.getChbAddToFavorites().setSelected( false );
			dialog.getTfAdditionalDBCommands().setText( null );
			dialog.getTaRemark().setText( null );
		}
	}

	/**
	 * Writes the dialog values into the administrated data.
	 * 
	 * @return The administrated {@link AppData}.
	 */
	public Object getData() {
		if( data == null ) {
			data = new AppData();
		}

		data.setAppName( getDialog().getTfAppName().getText() );
		data.setAppIconPath( getDialog().getTfAppIconPath().getText() );
		data.setAppPath( getDialog().getTfAppPath().getText() );
		if( getDialog().getCmbCategory().getSelectedItem() != null ) {
			// Stores the selected item's toString, either a category path or the leading blank
			// entry.
			data.setCategoryPath( getDialog().getCmbCategory().getSelectedItem().toString() );
		} else {
			data.setCategoryPath( null );
		}
		data.setAddedToFavorites( getDialog().getChbAddToFavorites().isSelected() );
		data.setAdditionalDBCommands( getDialog().getTfAdditionalDBCommands().getText() );
		if( getDialog().getCmbDosBoxSettings().getSelectedItem() != null ) {
			data.setDosboxConfigPath( getDialog().getCmbDosBoxSettings().getSelectedItem().toString() );
		} else {
			data.setDosboxConfigPath( null );
		}

		data.setRemark( getDialog().getTaRemark().getText() );
		return data;
	}

	/**
	 * @return the dialog
	 */
	public DlgAppSettings getDialog() {
		return dialog;
	}

	/**
	 * @return the isApplied
	 */
	public boolean isApplied() {
		return isApplied;
	}
}
