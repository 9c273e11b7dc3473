package torrivia.jamyda.controller;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import torrivia.jamyda.data.AppConstants;
import torrivia.jamyda.data.ItemData;
import torrivia.jamyda.interfaces.IItemType;
import torrivia.jamyda.utils.GUIFactory;

/**
 * An action which opens a file chooser configured as filesystem browser.
 */
public class BrowseAction extends AbstractAction {
	private static final long serialVersionUID = 8595194428285429167L;

	/** The enclosed {@link ItemData}. */
	private ItemData data;

	/** An edit field for browsing results */
	private JTextField textField;

	/** True, if a directory chooser is used. */
	private boolean isDirectoryChooser;

	/** An internal reference of the used file chooser. */
	private JFileChooser fileChooser;

	/** An internal reference of the used file filter. */
	private FileFilter fileFilter;

	/**
	 * Creates a new {@link BrowseAction} with a given {@link ItemData} as
	 * placement for the browse result.
	 * 
	 * @param data
	 *          The {@link ItemData} placement for the result value.
	 * @param textField
	 *          An edit field for browsing results
	 */
	public BrowseAction( ItemData data, JTextField textField ) {
		this( data, textField, null );
	}

	/**
	 * Creates a new {@link BrowseAction} with a given {@link ItemData} as
	 * placement for the browse result.
	 * 
	 * @param data
	 *          The {@link ItemData} placement for the result value.
	 * @param textField
	 *          An edit field for browsing results
	 * @param fileFilter
	 *          The filefilter to be used by the JFileChooser.
	 */
	public BrowseAction( ItemData data, JTextField textField,
	                     FileFilter fileFilter ) {
		// No name is passed here; init() sets either the icon or a text label.
		super( null );
		this.data = data;
		this.textField = textField;
		this.fileFilter = fileFilter;

		// Without item data the chooser accepts files and directories; only the DIRECTORY item
		// type switches to directory mode.
		if( data != null ) {
			isDirectoryChooser = this.data.getType() == IItemType.DIRECTORY;
		}
		init();
	}

	/**
	 * Creates a new {@link BrowseAction} with a text field as placement for the
	 * browse result.
	 * 
	 * @param isDirectoryChooser
	 *          True, if the created file chooser should accept directories only
	 * @param textField
	 *          An edit field for browsing results
	 */
	public BrowseAction( boolean isDirectoryChooser, JTextField textField ) {
		this( isDirectoryChooser, textField, null );
	}

	/**
	 * Creates a new {@link BrowseAction} with a text field as placement for the
	 * browse result.
	 * 
	 * @param isDirectoryChooser
	 *          True, if the created file chooser should accept directories only
	 * @param textField
	 *          An edit field for browsing results
	 * @param fileFilter
	 *          The filefilter to be used by the JFileChooser.
	 */
	public BrowseAction( boolean isDirectoryChooser, JTextField textField,
	                     FileFilter fileFilter ) {
		super( null );
		this.textField = textField;
		this.fileFilter = fileFilter;
		this.isDirectoryChooser = isDirectoryChooser;

		init();
	}

	/**
	 * Initalize this instance.
	 */
	private void init() {
		// new ImageIcon(URL) throws NullPointerException when the resource is missing, so an
		// absent icon falls back to the "..." label.
		try {
			putValue( SMALL_ICON, new ImageIcon(
						getClass().getResource( AppConstants.DIR_ICONS_16x16 + "Computer_File_064.gif" ) ) );
		} catch( Exception e ) {
			putValue( NAME, "..." );
		}

		// One chooser per action, reused on every click, so it reopens in the directory of the
		// last choice.
		fileChooser = new JFileChooser();
		fileChooser.setMultiSelectionEnabled( false );
		fileChooser.setDialogTitle( GUIFactory.getBundle().getString( "FileChooser.openButtonText" ) );
		if( fileFilter != null ) {
			fileChooser.setFileFilter( fileFilter );
		}
	}

	/**
	 * @{@inheritDoc}
	 */
	public void actionPerformed( ActionEvent e ) {

		// The selection mode is set on each open. The non-directory mode still allows picking a
		// directory.
		int mode = isDirectoryChooser ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_AND_DIRECTORIES;
		fileChooser.setFileSelectionMode( mode );
		if( fileChooser.showOpenDialog( GUIFactory.getMainFrame() ) == JFileChooser.APPROVE_OPTION ) {
			File file = fileChooser.getSelectedFile();
			// The result is only written to the text field. With no field, a chosen path is
			// dropped, and the item data is never updated.
			if( textField != null && file != null ) {
				textField.setText( file.getAbsolutePath() );
			}
		}
	}

}
