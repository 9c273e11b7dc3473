/*
 * Builds Swing popup menus for the objects shown in the main window: a category and an application
 * each get New, Edit and Delete items, with different icons and handlers. createPopupMenu picks
 * the builder by the runtime class of its argument. The menu items keep no reference to the passed
 * object; where a listener needs a target it reads the current selection from MainController or
 * from the main frame's application list when it fires, then calls a MainController handler.
 * Whether Edit and Delete are enabled is decided once, from the selection at the time the menu is
 * built.
 */
package torrivia.jamyda.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import torrivia.jamyda.data.AppConstants;
import torrivia.jamyda.data.AppData;
import torrivia.jamyda.data.CategoryData;
import torrivia.jamyda.gui.MainFrame;
import torrivia.jamyda.utils.GUIFactory;

/**
 * Factory to create popup menus for the various objects.
 */
public class ContextMenuFactory {

	/**
	 * Creates a popupmenu for the given object.
	 * 
	 * @param data
	 *          The object for which the menu should be created.
	 * @return The popupmenu, or null if there is none for the object.
	 */
	public static JPopupMenu createPopupMenu( Object data ) {
		if( data == null ) {
			return null;
		}

		if( data instanceof CategoryData ) {
			return createCategoryContextMenu( (CategoryData) data );
		} else if( data instanceof AppData ) {
			return createApplicationContextMenu( (AppData) data );
		}

		// Any other type, such as a String, yields no menu, so callers must check for null before
		// showing the result.
		return null;
	}

	/**
	 * Creates a popupmenu for a category.
	 * 
	 * @param data
	 *          The category data for which the menu should be created.
	 * @return The popupmenu, or null if data is null.
	 */
	private static JPopupMenu createCategoryContextMenu( CategoryData data ) {

		if( data == null ) {
			return null;
		}

		JPopupMenu popupMenu = new JPopupMenu();
		MainFrame mf = GUIFactory.getMainFrame();
		CategoryData selCategory = MainController.getInstance().getSelectedCategory();
		// Edit and Delete depend on the category selected in MainController, not on the data
		// argument. CATEGORY_ALL and CATEGORY_FAVORITES are compared by identity, so only those
		// exact instances disable the two items.
		boolean isEditableCategory = selCategory != AppConstants.CATEGORY_ALL && selCategory != AppConstants.CATEGORY_FAVORITES;

		// Icons are looked up relative to the main frame's class, so GUIFactory.getMainFrame()
		// must already return a frame when a menu is built.
		JMenuItem itemAdd = new JMenuItem( GUIFactory.getBundle().getString( "label.new" ), new ImageIcon( mf.getClass().getResource( AppConstants.DIR_ICONS_16x16 + "Computer_File_060.gif" ) ) );
		itemAdd.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				CategoryData parent = MainController.getInstance().getSelectedCategory();
				// If one of the two pseudo-categories is selected, null is passed as the parent
				// instead of that pseudo-category.
				if( parent == AppConstants.CATEGORY_ALL || parent == AppConstants.CATEGORY_FAVORITES ) {
					parent = null;
				}
				MainController.getInstance().onEditCategory( parent, null );
			}
		} );

		JMenuItem itemEdit = new JMenuItem( GUIFactory.getBundle().getString( "label.edit" ), new ImageIcon( mf.getClass().getResource( AppConstants.DIR_ICONS_16x16 + "Computer_File_061.gif" ) ) );
		itemEdit.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// The category to edit is read when the item is clicked, not when the menu was
				// built.
				MainController.getInstance().onEditCategory( null, MainController.getInstance().getSelectedCategory() );
			}
		} );
		itemEdit.setEnabled( isEditableCategory );

		JMenuItem itemRemove = new JMenuItem( GUIFactory.getBundle().getString( "label.delete" ), new ImageIcon( mf.getClass().getResource( AppConstants.DIR_ICONS_16x16 + "Computer_File_062.gif" ) ) );
		itemRemove.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				MainController.getInstance().onRemoveCategory( MainController.getInstance().getSelectedCategory() );
			}
		} );
		itemRemove.setEnabled( isEditableCategory );

		popupMenu.add( itemAdd );
		popupMenu.add( itemEdit );
		popupMenu.addSeparator();
		popupMenu.add( itemRemove );

		return popupMenu;
	}

	/**
	 * Creates a popupmenu for a application.
	 * 
	 * @param appData
	 *          The application data for which the menu should be created.
	 * @return The popupmenu, or null if appData is null.
	 */
	private static JPopupMenu createApplicationContextMenu( AppData appData ) {

		if( appData == null ) {
			return null;
		}

		JPopupMenu popupMenu = new JPopupMenu();
		MainFrame mf = GUIFactory.getMainFrame();

		JMenuItem itemAdd = new JMenuItem( GUIFactory.getBundle().getString( "label.new" ), new ImageIcon( mf.getClass().getResource( AppConstants.DIR_ICONS_16x16 + "Computer_File_050.gif" ) ) );
		itemAdd.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				MainController.getInstance().onEditApplication( null );
			}
		} );

		JMenuItem itemEdit = new JMenuItem( GUIFactory.getBundle().getString( "label.edit" ), new ImageIcon( mf.getClass().getResource( AppConstants.DIR_ICONS_16x16 + "Computer_File_052.gif" ) ) );
		itemEdit.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// getSelectedValue gives the first selected row at click time.
				AppData data = (AppData) GUIFactory.getMainFrame().getLstApplications().getSelectedValue();
				MainController.getInstance().onEditApplication( data );
			}
		} );
		// The selection is read once, while the menu is built. For example, selected indices {2,
		// 5} give a length of 2, so Edit is disabled; it is enabled only when exactly one row is
		// selected.
		int[] selIndicesApp = GUIFactory.getMainFrame().getLstApplications().getSelectedIndices();
		boolean isSingleSel = selIndicesApp.length == 1;
		itemEdit.setEnabled( isSingleSel );

		JMenuItem itemRemove = new JMenuItem( GUIFactory.getBundle().getString( "label.delete" ), new ImageIcon( mf.getClass().getResource( AppConstants.DIR_ICONS_16x16 + "Computer_File_051.gif" ) ) );
		itemRemove.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// Delete stays enabled whatever the selection, and the handler gets no argument,
				// so choosing the targets is left to MainController.
				MainController.getInstance().onRemoveApplications();
			}
		} );

		popupMenu.add( itemAdd );
		popupMenu.add( itemEdit );
		popupMenu.addSeparator();
		popupMenu.add( itemRemove );

		return popupMenu;

	}
}
