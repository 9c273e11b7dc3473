/*
 * Runs the main window of a launcher that lists applications by category and starts them through
 * the DOSBox executable. getInstance builds the single controller. Construction reads the ini
 * configuration, the default DOSBox settings and the category tree, then attaches listeners to the
 * frame supplied by GUIFactory, loads the application entries and shows the frame. The fields
 * applicationList, categoryList and jamydaData are shared by all handlers. Each change to
 * categories or applications ends in updateTree, which rebuilds the tree model and refills the
 * application list for the selected node; closing the window writes the ini and the category file
 * back.
 */
package torrivia.jamyda.controller;

import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import torrivia.jamyda.data.AppConstants;
import torrivia.jamyda.data.AppData;
import torrivia.jamyda.data.CategoryData;
import torrivia.jamyda.data.DosboxSettingsData;
import torrivia.jamyda.data.JProperties;
import torrivia.jamyda.data.JamydaData;
import torrivia.jamyda.gui.AppListCellRenderer;
import torrivia.jamyda.gui.DlgAppSettings;
import torrivia.jamyda.gui.DlgDosboxConfigurations;
import torrivia.jamyda.gui.DlgEditString;
import torrivia.jamyda.gui.DlgHTMLViewer;
import torrivia.jamyda.gui.DlgJamydaSettings;
import torrivia.jamyda.utils.DataUtils;
import torrivia.jamyda.utils.GUIFactory;

public class MainController
{
	/**
	 * Loaded from the file named in jamydaData. If loading leaves it null, the constructor never
	 * builds or shows the frame.
	 */
	private DosboxSettingsData defaultDosboxSettingsData;
	
	// List holding the application data
	private List<AppData> applicationList;
	
	// List holding the categories
	private List<CategoryData> categoryList;
	
	// Jamyda data
	private JamydaData jamydaData;
	
	/**
	 * Set only by getInstance, after the constructor has returned.
	 */
	private static MainController mainController;

	/**
	 * Order matters here: loadConfiguration creates jamydaData, and both loads below read their
	 * file names from it.
	 */
	private MainController()
	{
		// Load application configuration
		if (loadConfiguration(AppConstants.FILE_CONFIG))
		{
			// Load the default dosbox settings
			defaultDosboxSettingsData = DataUtils
					.loadDBSettings(jamydaData.getDefaultAppSettingsFilename());
			
			// Load categories
			categoryList = DataUtils
					.loadAdvancedJamydaSettings(jamydaData
							.getAdvancedJamydaSettingsFilename());
			
			// Only when the default DOSBox settings loaded are the listeners wired, the entries
			// loaded and the frame shown.
			if (defaultDosboxSettingsData != null)
			{
				init();
				// Runs after init, so the tree selection listener already reacts when updateTree
				// installs the first model and selection.
				loadAppSettings();
				GUIFactory.getMainFrame().setVisible(true);
			}
		}
		else
		{
	    	// Could not find the configuration file
	    	JOptionPane.showMessageDialog(null, "Cannot find: config/jamyda.ini", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * The first call does all the loading and shows the frame; later calls return the same
	 * controller.
	 */
	public static MainController getInstance()
	{
		if (mainController == null)
		{
			mainController = new MainController();
		}
		return mainController;
	}
	
	/**
	 * Registers every handler of the main frame once. The final onUpdateGUI puts the buttons in
	 * the state for an empty selection.
	 */
	private void init()
	{
		initUISettings();
		
		// Add listeners
		GUIFactory.getMainFrame().addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				// Every window close writes the ini first, then the category settings file named
				// in jamydaData.
				saveConfiguration(AppConstants.FILE_CONFIG);
				DataUtils.storeAdvancedJamydaSettings(jamydaData.getAdvancedJamydaSettingsFilename());
			}
		});
		
		GUIFactory.getMainFrame().getBttAddCategory().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				CategoryData parent = getSelectedCategory();
				
				// The two special categories are shared constants compared by identity. While one
				// of them is selected, the new category goes to the top level.
				if (parent == AppConstants.CATEGORY_ALL || parent == AppConstants.CATEGORY_FAVORITES)
				{
					// These special categories cannot be used as a parent
					parent = null;
				}
				
				// Add the category
				onEditCategory(parent, null);
			}
		});

		GUIFactory.getMainFrame().getBttDeleteCategory().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// getSelectedCategory yields null for the root node or an empty selection, and
				// onRemoveCategory then returns without asking.
				onRemoveCategory(getSelectedCategory());
			}
		});
		
		GUIFactory.getMainFrame().getBttEditCategory().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Edit the category
				onEditCategory(null, getSelectedCategory());
			}
		});
		
		GUIFactory.getMainFrame().getBttAddApplication().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Add a new application
				onEditApplication(null);
			}
		});

		GUIFactory.getMainFrame().getBttEditApplication().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Edit application
				AppData data = (AppData)GUIFactory.getMainFrame().getLstApplications().getSelectedValue();
				// onUpdateGUI enables this button only for exactly one selected row. A null value
				// would be handled as a new entry.
				onEditApplication(data);
			}
		});
		
		GUIFactory.getMainFrame().getBttRemoveApplication().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Delete the selected files
				onRemoveApplications();
			}
		});
		
		GUIFactory.getMainFrame().getBttSettings().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Edit the settings
				onEditJamydaSettings();
			}
		});
		
		GUIFactory.getMainFrame().getBttDosboxConfigurations().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Edit dosbox configurations
				onEditDosboxConfigurations();
			}
		});
		
		GUIFactory.getMainFrame().getBttAbout().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Show help
				onHelp();
			}
		});
		
		GUIFactory.getMainFrame().getLstApplications().setCellRenderer(new AppListCellRenderer());
		
		GUIFactory.getMainFrame().getLstApplications().addListSelectionListener(new ListSelectionListener()
		{
			@Override
			public void valueChanged(ListSelectionEvent e)
			{
				onUpdateGUI();
			}
			
		});
		
		GUIFactory.getMainFrame().getLstApplications().addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// Check for double click
				if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2 &&
						GUIFactory.getMainFrame().getLstApplications().getSelectedIndices().length == 1)
				{
					// Start application
					AppData data = (AppData)GUIFactory.getMainFrame().getLstApplications().getSelectedValue();
					onLaunchApplication(data);
				}
				else if (SwingUtilities.isRightMouseButton(e))
				{
					// Show context menu for app list
					JList list = GUIFactory.getMainFrame().getLstApplications();
					AppData data = (AppData)list.getSelectedValue();
					// The menu is built for the current selection, which may be null; when the
					// factory returns no menu, nothing is shown.
					JPopupMenu menu = ContextMenuFactory.createPopupMenu(data);
					if (menu != null)
					{
						menu.show(list, e.getX(), e.getY());
					}
				}
			}
		});

		GUIFactory.getMainFrame().getTree().getSelectionModel().addTreeSelectionListener(new TreeSelectionListener()
		{
			@Override
			public void valueChanged(TreeSelectionEvent e)
			{
				// The list is refilled before the buttons are updated. setListData installs a new
				// model and clears the list selection, so onUpdateGUI sees the refreshed state.
				updateApplicationList();
				onUpdateGUI();
			}
		});
		
		GUIFactory.getMainFrame().getTree().addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// Check for right click
				if (SwingUtilities.isRightMouseButton(e))
				{
					JTree tree = GUIFactory.getMainFrame().getTree();
					CategoryData data = getSelectedCategory();
					// The menu is built for the selected category, which is null when the root
					// node is selected.
					JPopupMenu menu = ContextMenuFactory.createPopupMenu(data);
					if (menu != null)
					{
						menu.show(tree, e.getX(), e.getY());
					}
				}
			}
		});
		
		onUpdateGUI();
	}
	
	/**
	 * Must run before the frame is shown. A look-and-feel failure is reported and the UI continues
	 * with the current look and feel.
	 */
	private void initUISettings()
	{
		// Set LAF
		try
		{
			UIManager.setLookAndFeel(new PlasticXPLookAndFeel());
		}
		catch (Exception e)
		{
			ExceptionHandler.handleException(e);
		}
		
        // Load and set labels
        UIManager.put("FileChooser.acceptAllFileFilterText", GUIFactory.getBundle().getString("FileChooser.acceptAllFileFilterText"));
        UIManager.put("FileChooser.cancelButtonText", GUIFactory.getBundle().getString("FileChooser.cancelButtonText"));
        UIManager.put("FileChooser.cancelButtonToolTipText", GUIFactory.getBundle().getString("FileChooser.cancelButtonToolTipText"));
        UIManager.put("FileChooser.detailsViewButtonAccessibleName", GUIFactory.getBundle().getString("FileChooser.detailsViewButtonAccessibleName"));
        UIManager.put("FileChooser.detailsViewButtonToolTipText", GUIFactory.getBundle().getString("FileChooser.detailsViewButtonToolTipText"));
        UIManager.put("FileChooser.directoryDescriptionText", GUIFactory.getBundle().getString("FileChooser.directoryDescriptionText"));
        UIManager.put("FileChooser.fileDescriptionText", GUIFactory.getBundle().getString("FileChooser.fileDescriptionText"));
        UIManager.put("FileChooser.fileNameLabelText", GUIFactory.getBundle().getString("FileChooser.fileNameLabelText"));
        UIManager.put("FileChooser.filesOfTypeLabelText", GUIFactory.getBundle().getString("FileChooser.filesOfTypeLabelText"));
        UIManager.put("FileChooser.helpButtonText", GUIFactory.getBundle().getString("FileChooser.helpButtonText"));
        UIManager.put("FileChooser.helpButtonToolTipText", GUIFactory.getBundle().getString("FileChooser.helpButtonToolTipText"));
        UIManager.put("FileChooser.homeFolderAccessibleName", GUIFactory.getBundle().getString("FileChooser.homeFolderAccessibleName"));
        UIManager.put("FileChooser.homeFolderToolTipText", GUIFactory.getBundle().getString("FileChooser.homeFolderToolTipText"));
        UIManager.put("FileChooser.listViewButtonAccessibleName", GUIFactory.getBundle().getString("FileChooser.listViewButtonAccessibleName"));
        UIManager.put("FileChooser.listViewButtonToolTipText", GUIFactory.getBundle().getString("FileChooser.listViewButtonToolTipText"));
        UIManager.put("FileChooser.lookInLabelText", GUIFactory.getBundle().getString("FileChooser.lookInLabelText"));
        UIManager.put("FileChooser.newFolderAccessibleName", GUIFactory.getBundle().getString("FileChooser.newFolderAccessibleName"));
        UIManager.put("FileChooser.newFolderErrorSeparator", GUIFactory.getBundle().getString("FileChooser.newFolderErrorSeparator"));
        UIManager.put("FileChooser.newFolderErrorText", GUIFactory.getBundle().getString("FileChooser.newFolderErrorText"));
        UIManager.put("FileChooser.newFolderToolTipText", GUIFactory.getBundle().getString("FileChooser.newFolderToolTipText"));
        UIManager.put("FileChooser.openButtonText", GUIFactory.getBundle().getString("FileChooser.openButtonText"));
        UIManager.put("FileChooser.openButtonToolTipText", GUIFactory.getBundle().getString("FileChooser.openButtonToolTipText"));
        UIManager.put("FileChooser.saveButtonText", GUIFactory.getBundle().getString("FileChooser.saveButtonText"));
        UIManager.put("FileChooser.saveButtonToolTipText", GUIFactory.getBundle().getString("FileChooser.saveButtonToolTipText"));
        UIManager.put("FileChooser.updateButtonText", GUIFactory.getBundle().getString("FileChooser.updateButtonText"));
        UIManager.put("FileChooser.updateButtonToolTipText", GUIFactory.getBundle().getString("FileChooser.updateButtonToolTipText"));
        UIManager.put("FileChooser.upFolderAccessibleName", GUIFactory.getBundle().getString("FileChooser.upFolderAccessibleName"));
        UIManager.put("FileChooser.upFolderToolTipText", GUIFactory.getBundle().getString("FileChooser.upFolderToolTipText"));
        
        // Load tree icons
		JTree tree = GUIFactory.getMainFrame().getTree();
        DefaultTreeCellRenderer cellRenderer = new DefaultTreeCellRenderer();
        URL iconPathOpen = MainController.class.getResource(AppConstants.DIR_ICONS_16x16 + "Computer_File_064.gif");
        URL iconPathClose = MainController.class.getResource(AppConstants.DIR_ICONS_16x16 + "Computer_File_063.gif");
        // The custom icons are used only if both resources are found; otherwise the renderer keeps
        // its default icons. Leaves share the closed-folder icon.
        if (iconPathClose != null && iconPathOpen != null)
        {
        	cellRenderer.setOpenIcon(new ImageIcon(iconPathOpen));
        	cellRenderer.setClosedIcon(new ImageIcon(iconPathClose));
        	cellRenderer.setLeafIcon(new ImageIcon(iconPathClose));
        }
        tree.setCellRenderer(cellRenderer);
        
        // Set main frames bounds and divider position, ...
        GUIFactory.getMainFrame().setBounds(jamydaData.getLastMainFrameBounds());
        GUIFactory.getMainFrame().getSplitPane().setDividerLocation(jamydaData.getLastDividerLocation());
	}
	
	/**
	 * Derives the button states from both selections. With two applications selected, edit is
	 * disabled and remove is enabled. With the All or Favorites node selected, edit and delete
	 * category are disabled.
	 */
	private void onUpdateGUI()
	{
		int selIndicesApp[] = GUIFactory.getMainFrame().getLstApplications().getSelectedIndices();
		boolean isMultiSelApp = selIndicesApp.length > 1;
		boolean isSelApp = selIndicesApp.length > 0;
		CategoryData selCategory = getSelectedCategory();
		// A null category (root node or nothing selected) counts as editable here, which is why
		// the null checks below are needed.
		boolean isEditableCategory = selCategory != AppConstants.CATEGORY_ALL && selCategory != AppConstants.CATEGORY_FAVORITES;
		
		// Update buttons
		GUIFactory.getMainFrame().getBttEditCategory().setEnabled(selCategory != null && isEditableCategory);
		GUIFactory.getMainFrame().getBttDeleteCategory().setEnabled(selCategory != null && isEditableCategory);
		GUIFactory.getMainFrame().getBttEditApplication().setEnabled(isSelApp && !isMultiSelApp);
		GUIFactory.getMainFrame().getBttRemoveApplication().setEnabled(isSelApp);
	}
	
	/**
	 * Has two modes. With a null editCategory it adds a category under parentCategory, or at the
	 * top level if that is null; otherwise it renames editCategory. Cancelling, or entering a
	 * blank name, changes nothing and skips the tree rebuild.
	 */
	void onEditCategory(CategoryData parentCategory, CategoryData editCategory)
	{
		// Edit name
		String initialName = (editCategory != null ? editCategory.getName() : null);
		DlgEditString dlg = new DlgEditString(GUIFactory.getMainFrame());
		dlg.setTitle(GUIFactory.getBundle().getString("title.add.category"));
        dlg.setDescription(GUIFactory.getBundle().getString("label.category.name"));
        dlg.setText(initialName);
        dlg.setVisible(true);
        // isApplied is false when the dialog was cancelled, which yields null.
        String result = (dlg.isApplied() ? dlg.getText() : null);
        if (result != null && getCategoryList() != null)
        {
			// The name is trimmed, so "  Games " is stored as "Games".
			String name = result.trim();
			if (name.length() > 0)
			{
		        if (editCategory == null)
		        {
			        // Add new category
		        	CategoryData cat = new CategoryData(name, parentCategory);
			        if (parentCategory != null)
			        {
			        	parentCategory.getChildrenList().add(cat);
			        }
			        else
			        {
			        	getCategoryList().add(cat);
			        }
		        }
		        else
		        {
			        // Change the name of the selected category
			        String oldPath = editCategory.getPath();
			        editCategory.setName(name);

			        // The applications of the category and of its subcategories follow the new path
			        int count = (applicationList != null ? applicationList.size() : 0);
			        for (int i=0; i<count; i++)
			        {
			        	AppData app = applicationList.get(i);
			        	String appPath = app.getCategoryPath();
			        	// The separator is appended so that only the category itself and its
			        	// descendants match. With old path P and new path Q, an entry at
			        	// P+separator+"RPG" becomes Q+separator+"RPG", because the substring keeps
			        	// the tail after P. An entry at "P2" is not touched.
			        	if (appPath != null && (appPath.equals(oldPath) || appPath.startsWith(oldPath + CategoryData.PATH_SEPARATOR)))
			        	{
			        		app.setCategoryPath(editCategory.getPath() + appPath.substring(oldPath.length()));
			        		// Each moved entry is written to its own file at once.
			        		app.save();
			        	}
			        }
		        }
		        updateTree();
			}
        }
	}
	
	/**
	 * A null argument creates a new entry. It reuses the shared application settings controller
	 * and reads isApplied once setVisible has returned. On apply, the entry is saved, a file left
	 * under an old name is deleted so the reload does not list the entry twice, and all entries
	 * are reloaded from disk.
	 */
	void onEditApplication(AppData data)
	{
		String oldFileName = (data != null ? data.getFilename() : null);

		// Use the application settings of the container
		DlgAppSettings dlg = GUIFactory.getCtrlAppSettings().getDialog();
		GUIFactory.getCtrlAppSettings().setData(data);
		dlg.setVisible(true);
		if (GUIFactory.getCtrlAppSettings().isApplied())
		{
			AppData newData = (AppData)GUIFactory.getCtrlAppSettings().getData();
			
			// Store the settings
			newData.save();
			
			// The new file is written before the old one is deleted. A new entry has no old file
			// name, so nothing is deleted for it.
			if (oldFileName != null && !oldFileName.equals(newData.getFilename()))
			{
				// Remove the old file
				File f = new File(oldFileName);
				f.delete();
			}
			
            // Reload the application settings
			loadAppSettings();
		}
	}
	
	/**
	 * Checks the application, the common data, the DOSBox executable and the named configuration
	 * in order. Each failed check shows a localized error and returns. The finally block resets
	 * the wait cursor on every return path, including the early ones.
	 */
	private void onLaunchApplication(AppData data)
	{
		try
		{
			GUIFactory.showWaitCursor(GUIFactory.getMainFrame());
			
			// Check the selected data
			if (data == null)
			{
				GUIFactory.showError("message.error.launch.app.invalid");
				return;
			}
			
			// Check the application path
			if (!DataUtils.isFilenameValid(data.getAppPath(), true, false, null))
			{
				GUIFactory.showError("message.error.launch.app.path.invalid");
				return;
			}
			File appExec = new File(data.getAppPath());
			
			// Get jamyda data
			JamydaData jData = MainController.getInstance().getJamydaData();
			if (jData == null)
			{
				GUIFactory.showError("message.error.launch.common.data.invalid");
				return;
			}
			
			// Check the dosbox path
			String dbExecPath = jData.getDosboxPath();
			if (!DataUtils.isFilenameValid(dbExecPath, true, false, null))
			{
				GUIFactory.showError("message.error.launch.common.data.db.path.invalid");
				return;
			}
			File dbExec = new File(dbExecPath);
			// Beyond the name check, the executable must exist and must not be a directory.
			if (!dbExec.exists() || dbExec.isDirectory())
			{
				GUIFactory.showError("message.error.launch.common.data.db.path.invalid");
				return;
			}
			
			// Check the dosbox configuration file
			String dbConfName = data.getDosboxConfigPath();
			// Configurations are referenced by name. For the name "My Game", the XML file is read
			// from DIR_DOSBOX_CONFIG+"My Game"+FILE_SUFFIX_XML, and the DOSBox-format copy is
			// written to DIR_DOSBOX_CONFIG+"My_Game"+FILE_SUFFIX_CONF.
			String dbConfPath = AppConstants.DIR_DOSBOX_CONFIG + dbConfName + AppConstants.FILE_SUFFIX_XML;
			if (!DataUtils.isFilenameValid(dbConfPath, true, false, null))
			{
				GUIFactory.showError("message.error.launch.app.db.config.invalid");
				return;
			}
			
			// Load the file
			DosboxSettingsData dbData = DataUtils.loadDBSettings(dbConfPath);
			if (dbData == null)
			{
				GUIFactory.showError("message.error.launch.app.db.config.load.invalid");
				return;
			}
			
			// Save the dosbox settings (use underscores instead of spaces in the file name)
			dbConfName = dbConfName.replaceAll(" ", "_");
			dbConfPath = AppConstants.DIR_DOSBOX_CONFIG + dbConfName + AppConstants.FILE_SUFFIX_CONF;
			if (!DataUtils.storeDataToFile(dbData, new File(dbConfPath), DataUtils.MODE_SAVE_AS_DOSBOX))
			{
				GUIFactory.showError("message.error.launch.app.db.config.write.invalid");
				return;
			}
			
			// Launch the application
			String dbCommands = data.getAdditionalDBCommands();
			// Passing an argument array keeps paths that contain spaces intact. The extra commands
			// after -c go to DOSBox as one argument, and -c is left out when they are empty.
			List<String> command = new ArrayList<String>();
			command.add(dbExec.getAbsolutePath());
			command.add(appExec.getAbsolutePath());
			if (dbCommands != null && dbCommands.length() > 0)
			{
				command.add("-c");
				command.add(dbCommands);
			}
			command.add("-conf");
			command.add(dbConfPath);
			Runtime r = Runtime.getRuntime();
		    try
		    {
		    	// The started process is not waited for, so the launcher stays responsive. A start
		    	// failure is reported through ExceptionHandler.
		    	r.exec(command.toArray(new String[0]));
		    }
		    catch (IOException e)
		    {
				ExceptionHandler.handleException(e);
		    }
		}
		finally
		{
			GUIFactory.resetCursor(GUIFactory.getMainFrame());
		}
	}
	
	/**
	 * Returns at once without asking when either argument is null. After confirmation,
	 * DataUtils.removeCategory tries to remove the category; only on success are the affected
	 * entries cleared and saved. The tree is rebuilt after any confirmation.
	 */
	void onRemoveCategory(CategoryData category)
	{
		if (getCategoryList() == null || category == null)
		{
			return;
		}
		
		// Delete the selected category
		if (JOptionPane.showConfirmDialog(GUIFactory.getMainFrame(),
				GUIFactory.getBundle().getString("message.delete.selected.category"),
		        GUIFactory.getBundle().getString("title.delete.elements"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			boolean removed = DataUtils.removeCategory(category, getCategoryList());
			if (removed)
			{
				// Clear the category of all applications in the removed category
				List<AppData> appList = DataUtils.getApplicationList(applicationList, category);
				int count = appList.size();
				for (int i=0; i<count; i++)
				{
					appList.get(i).setCategoryPath(null);
					appList.get(i).save();
				}
			}
			updateTree();
		}
	}
	
	void onRemoveApplications()
	{
		// The selection is captured before the loop. Each loadAppSettings call replaces the list
		// data and clears the selection, but the array stays intact.
		Object selItems[] = GUIFactory.getMainFrame().getLstApplications().getSelectedValues();
		
		// Remove the selected item
		if (selItems.length > 0)
		{
			// Confirm the deletion of the selection
			if (JOptionPane.showConfirmDialog(GUIFactory.getMainFrame(),
					GUIFactory.getBundle().getString("message.delete.selected.elements"),
			        GUIFactory.getBundle().getString("title.delete.elements"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			{
				int count = selItems.length;
				for (int i=0; i<count; i++)
				{
					AppData data = (AppData)selItems[i];
					File file = new File(data.getFilename());
					// Deleting the entry's file is what removes it; the reload then rebuilds the
					// list from the remaining files.
					file.delete();
					loadAppSettings();
				}
			}
		}
	}
	
	/**
	 * The settings are replaced only on apply. They reach the ini file only when the window
	 * closes, through saveConfiguration.
	 */
	private void onEditJamydaSettings()
	{
		DlgJamydaSettings dlg = GUIFactory.getCtrlJamydaSettings().getDialog();
		GUIFactory.getCtrlJamydaSettings().setData(jamydaData);
		dlg.setVisible(true);
		if (GUIFactory.getCtrlJamydaSettings().isApplied())
		{
			jamydaData = (JamydaData)GUIFactory.getCtrlJamydaSettings().getData();
		}
	}
	
	private void onEditDosboxConfigurations()
	{
		// The controller is given no data before showing; the dialog works on the configurations
		// by itself.
		GUIFactory.getCtrlDosboxConfigurations().setData(null);
		DlgDosboxConfigurations dlg = GUIFactory.getCtrlDosboxConfigurations().getDialog();
		
		// Show the dialog
		dlg.setVisible(true);
	}
	
	/**
	 * Loads two pages into one dialog, each in its own try block, so a failure loading one page
	 * still lets the other load. The dialog is shown either way. For the language "de", the help
	 * page path is DIR_HELP+"index_de.html", opened as a file URL on localhost.
	 */
	private void onHelp()
	{
		DlgHTMLViewer dlg = new DlgHTMLViewer(GUIFactory.getMainFrame());
		
		try
		{
			// Load the html file for the set language
			String path = AppConstants.DIR_HELP + "index_" + jamydaData.getLanguage() + ".html";
	    	URL helpURL = new URL("file", "localhost", path);
	        if (helpURL != null)
	        {
	        	dlg.getTpContent().setPage(helpURL);
	        }
	        else
	        {
				GUIFactory.showError("message.error.could.not.find.file" + '\n' + path);
	        }
		}
		catch (IOException e)
		{
			ExceptionHandler.handleException(e);
		}
		try
		{
			// Load the version history
			String path = AppConstants.FILE_VERSION_HISTORY;
	    	// The version history is loaded from a fixed path, independent of the language.
	    	URL helpURL = new URL("file", "localhost", path);
	        if (helpURL != null)
	        {
	        	dlg.getTpVersionHistory().setPage(helpURL);
	        }
	        else
	        {
				GUIFactory.showError("message.error.could.not.find.file" + '\n' + path);
	        }
		}
		catch (IOException e)
		{
			ExceptionHandler.handleException(e);
		}

		dlg.setVisible(true);
	}
	
	/**
	 * The properties file is located by JProperties itself. An absent file returns false, which
	 * makes the constructor show its error. An exception is reported and also returns false.
	 */
	private boolean loadConfiguration(String filename)
	{
		try
		{
			jamydaData = new JamydaData();
			JProperties p = new JProperties();
			
			if (p.exists())
			{
				p.load();
				
				jamydaData.setDefaultAppSettingsFilename(p.getString("defaultsettings"));
				jamydaData.setDosboxPath(p.getString("dosboxpath"));
				jamydaData.setDosboxConfigFilename(p.getString("dosboxconfigfile"));
				jamydaData.setAdvancedJamydaSettingsFilename(p.getString("advancedjamydasettingsfile"));
				jamydaData.setLanguage(p.getString("language"));
				
				// Set locale
				Locale.setDefault(new Locale(jamydaData.getLanguage()));
				
				// Read all languages
				List<String> l = new ArrayList<String>();
				String lang;
				int num = 1;
				// Reads lang_1, lang_2, and so on up to the first missing key, dropping
				// duplicates. With lang_1=en, lang_2=de, lang_3=en and lang_5=fr the list is [en,
				// de]; the gap at lang_4 stops the loop, so lang_5 is never read.
				while ((lang = p.getString("lang_" + num)) != null)
				{
					if (!l.contains(lang))
					{
						l.add(lang);
					}
					num++;
				}
				jamydaData.setLanguageList(l);
				
				// Get bounds
				int x = Math.max(p.getInt("appX"), 0);
				int y = Math.max(p.getInt("appY"), 0);
				int w = Math.max(p.getInt("appWidth"), 450);
				int h = Math.max(p.getInt("appHeight"), 300);
				int divLoc = Math.max(p.getInt("appDivLoc"), 150);
				jamydaData.setLastMainFrameBounds(new Rectangle(x, y, w, h));
				jamydaData.setLastDividerLocation(divLoc);
				
				return true;
			}
			else
			{
				return false;
			}
		}
		catch(Exception e)
		{
			ExceptionHandler.handleException(e);
		}
		return false;
	}
	
	/**
	 * Writes nothing and returns false if the properties file is missing. The geometry is read
	 * live from the frame, not from jamydaData, so moves made since startup are kept.
	 */
	private boolean saveConfiguration(String filename)
	{
		try
		{
			JProperties p = new JProperties();

			if (!p.exists())
			{
				return false;
			}

			// Store jamyda data
			p.setString("defaultsettings", jamydaData.getDefaultAppSettingsFilename());
			p.setString("dosboxpath", jamydaData.getDosboxPath());
			p.setString("dosboxconfigfile", jamydaData.getDosboxConfigFilename());
			p.setString("language", jamydaData.getLanguage());
			
			// Store bounds
			Rectangle r = GUIFactory.getMainFrame().getBounds();
			int divLoc = GUIFactory.getMainFrame().getSplitPane().getDividerLocation();
			p.setInt("appX", r.x);
			p.setInt("appY", r.y);
			p.setInt("appWidth", r.width);
			p.setInt("appHeight", r.height);
			p.setInt("appDivLoc", divLoc);
			
			// Save
			p.save();
			return true;
		}
		catch(Exception e)
		{
			ExceptionHandler.handleException(e);
		}
		return false;
	}
	
	private void loadAppSettings()
	{
		// Replaces the whole list with what is on disk; updateTree then refilters it for the
		// selected category.
		applicationList = DataUtils.loadAppSettings();
		updateTree();
	}
	
	public void updateApplicationList()
	{
        CategoryData category = getSelectedCategory();
    	// A null category (root node or nothing selected) is passed on to DataUtils as it is.
    	List<AppData> list = DataUtils.getApplicationList(applicationList, category);
        GUIFactory.getMainFrame().getLstApplications().setListData(list.toArray());
	}
	
	/**
	 * Builds a new model on every call. The top-level list is sorted in place, and All and
	 * Favorites are always placed first under the root, but only when a category list exists.
	 */
	private void updateTree()
	{
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(GUIFactory.getBundle().getString("label.categories"));
        DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
        
        if (getCategoryList() != null)
        {
        	Collections.sort(getCategoryList());
        	
        	addCategoryNode(AppConstants.CATEGORY_ALL, rootNode);
        	addCategoryNode(AppConstants.CATEGORY_FAVORITES, rootNode);
        	
	        int count = getCategoryList().size();
	        for (int i=0; i<count; i++)
	        {
	        	CategoryData cd = getCategoryList().get(i);
	        	addCategoryNode(cd, rootNode);
	        }
        }
        
        // Set the new model, restoring and expanding the previous selection path
        JTree tree = GUIFactory.getMainFrame().getTree();
        // The old path is taken before setModel and mapped onto the new model by DataUtils, so a
        // rebuild keeps the user's place.
        TreePath treePath = tree.getSelectionPath();
        tree.setModel(treeModel);
        // Re-applied for each new model. Single selection means getSelectedCategory's one path is
        // the whole selection.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        treePath = DataUtils.getTreePath(treeModel, treePath);
        tree.expandPath(treePath);
        tree.setSelectionPath(treePath);
        
        // Refreshes the list even when restoring the selection fires no selection event.
        updateApplicationList();
	}
	
	/**
	 * Adds the category and its children recursively, sorting each child list in place, so the
	 * nesting depth equals the depth of the category tree. A null category or parent adds nothing.
	 */
	private void addCategoryNode(CategoryData category, DefaultMutableTreeNode parent)
	{
		if (category == null || parent == null)
		{
			return;
		}
		
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(category);
		parent.add(node);
		
		if (category.getChildrenList().size() > 0)
		{
        	Collections.sort(category.getChildrenList());
        	
	        int count = category.getChildrenList().size();
	        for (int i=0; i<count; i++)
	        {
	        	CategoryData cd = category.getChildrenList().get(i);
	        	addCategoryNode(cd, node);
	        }
		}
	}

	/**
	 * Returns null both for an empty selection and for the root node. The cast holds because
	 * updateTree builds every node as a DefaultMutableTreeNode.
	 */
	public CategoryData getSelectedCategory()
	{
		TreePath treePath = GUIFactory.getMainFrame().getTree().getSelectionPath();
        if (treePath != null)
        {
	        DefaultMutableTreeNode selNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
    		// the root node holds a String and is no category
    		return (selNode.getUserObject() instanceof CategoryData ? (CategoryData)selNode.getUserObject() : null);
        }
        return null;
	}
	
	public DosboxSettingsData getDefaultDosboxSettingsData()
	{
		return defaultDosboxSettingsData;
	}
	
	public JamydaData getJamydaData()
	{
		return jamydaData;
	}
	
	/**
	 * Returns the live list, which onEditCategory modifies directly.
	 */
	public List<CategoryData> getCategoryList()
	{
		return categoryList;
	}
}
