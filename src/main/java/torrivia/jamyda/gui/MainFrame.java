/*
 * Builds the main application window: a fixed toolbar of icon buttons across the top, and below it
 * a split pane with a category tree on the left and a wrapping list of applications on the right.
 * The constructor runs initGUI once, and that is where every field is created and wired. The
 * getters hand out those same component instances so that other code can attach listeners and
 * drive behaviour, since the frame registers no listeners itself. All titles and tooltips come
 * from one resource bundle, and the icons are loaded from the classpath.
 */
package torrivia.jamyda.gui;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Top-level window whose fields are all assigned in initGUI; no field is reassigned after
 * construction.
 */
public class MainFrame extends JFrame {

  /** content panel of this frame */
  private JPanel pnlContent;

  /** toolbar */
  private JToolBar toolBar;

  /** button to create a new category */
  private JButton bttAddCategory;

  /** button to edit a category */
  private JButton bttEditCategory;

  /** button to delete a category */
  private JButton bttDeleteCategory;

  /** separator */
  private JSeparator separator4;

  /** button to create a new application */
  private JButton bttAddApplication;

  /** button to edit an application */
  private JButton bttEditApplication;

  /** button to delete a application */
  private JButton bttRemoveApplication;

  /** separator */
  private JSeparator separator3;

  /** button for dosbox configuration files */
  private JButton bttDosboxConfigurations;

  /** button for the settings dialog */
  private JButton bttSettings;

  /** separator */
  private JSeparator separator1;

  /** about button */
  private JButton bttAbout;

  /** split pane */
  private JSplitPane splitPane;

  /** scroll pane 1 */
  private JScrollPane scrollPane1;

  /** category tree */
  private CategoryTree tree;

  /** scroll pane */
  private JScrollPane scrollPane;

  /** list that is used to display all available applications */
  private AppList lstApplications;

  /** default constructor */
  public MainFrame() {

    // Every getter below returns null until this call has run, so it must come before any other
    // use of the frame.
    initGUI();
  }

  /**
   * Returns the live button rather than a copy, so listeners or enabled-state changes made by the
   * caller take effect in the toolbar.
   */
  public JButton getBttAddApplication() {
    return bttAddApplication;
  }

  public JButton getBttEditApplication() {
    return bttEditApplication;
  }

  public JButton getBttRemoveApplication() {
    return bttRemoveApplication;
  }

  public JButton getBttSettings() {
    return bttSettings;
  }

  public JButton getBttAbout() {
    return bttAbout;
  }

  public AppList getLstApplications() {
    return lstApplications;
  }

  public JButton getBttDosboxConfigurations() {
    return bttDosboxConfigurations;
  }

  public CategoryTree getTree() {
    return tree;
  }

  public JSplitPane getSplitPane() {
    return splitPane;
  }

  public JButton getBttAddCategory() {
    return bttAddCategory;
  }

  public JButton getBttEditCategory() {
    return bttEditCategory;
  }

  public JButton getBttDeleteCategory() {
    return bttDeleteCategory;
  }

  /** initialize default gui */
  private void initGUI() {
    // Looked up with the default locale; getString throws MissingResourceException if a key is
    // absent, and that aborts construction.
    ResourceBundle bundle = ResourceBundle.getBundle("torrivia.jamyda.i18n.jamyda");

    // All components are created first so that the nested configuration blocks below can refer to
    // each other in any order.
    pnlContent = new JPanel();
    toolBar = new JToolBar();
    bttAddCategory = new JButton();
    bttEditCategory = new JButton();
    bttDeleteCategory = new JButton();
    separator4 = new JSeparator();
    bttAddApplication = new JButton();
    bttEditApplication = new JButton();
    bttRemoveApplication = new JButton();
    separator3 = new JSeparator();
    bttDosboxConfigurations = new JButton();
    bttSettings = new JButton();
    separator1 = new JSeparator();
    bttAbout = new JButton();
    splitPane = new JSplitPane();
    scrollPane1 = new JScrollPane();
    tree = new CategoryTree();
    scrollPane = new JScrollPane();
    lstApplications = new AppList();

    // Closing this window ends the whole JVM, not just the frame.
    setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    setTitle(bundle.getString("title.app"));
    // Resource paths starting with a slash are resolved from the classpath root; a missing file
    // gives a null URL, and ImageIcon then fails with a NullPointerException.
    setIconImage(new ImageIcon(getClass().getResource("/res/icons/32x32/jamyda.png")).getImage());
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());

    // ======== pnlContent ========
    {
      pnlContent.setLayout(new BorderLayout());

      // ======== toolBar ========
      {
        // Not floatable, so the toolbar cannot be dragged out and always stays docked in the NORTH
        // region of pnlContent.
        toolBar.setFloatable(false);
        toolBar.setRollover(true);

        // ---- bttAddCategory ----
        bttAddCategory.setIcon(new ImageIcon(getClass().getResource(
            "/res/icons/16x16/Computer_File_060.gif")));
        bttAddCategory.setToolTipText(bundle.getString("tooltip.create.category"));
        toolBar.add(bttAddCategory);

        // ---- bttEditCategory ----
        bttEditCategory.setIcon(new ImageIcon(getClass().getResource(
            "/res/icons/16x16/Computer_File_061.gif")));
        bttEditCategory.setToolTipText(bundle.getString("label.delete.category"));
        toolBar.add(bttEditCategory);

        // ---- bttDeleteCategory ----
        bttDeleteCategory.setToolTipText(bundle.getString("tooltip.delete.category"));
        bttDeleteCategory.setIcon(new ImageIcon(getClass().getResource(
            "/res/icons/16x16/Computer_File_062.gif")));
        toolBar.add(bttDeleteCategory);

        // ---- separator4 ----
        separator4.setOrientation(SwingConstants.VERTICAL);
        // Width is pinned to 2 pixels while the height may grow up to 32767, so the separator
        // stretches to the toolbar's height instead of taking its own preferred size.
        separator4.setMaximumSize(new Dimension(2, 32767));
        separator4.setMinimumSize(new Dimension(2, 0));
        toolBar.add(separator4);

        // ---- bttAddApplication ----
        bttAddApplication.setIcon(new ImageIcon(getClass().getResource(
            "/res/icons/16x16/Computer_File_050.gif")));
        bttAddApplication.setToolTipText(bundle.getString("tooltip.add.app"));
        toolBar.add(bttAddApplication);

        // ---- bttEditApplication ----
        bttEditApplication.setIcon(new ImageIcon(getClass().getResource(
            "/res/icons/16x16/Computer_File_052.gif")));
        bttEditApplication.setToolTipText(bundle.getString("tooltip.edit.app"));
        toolBar.add(bttEditApplication);

        // ---- bttRemoveApplication ----
        bttRemoveApplication.setIcon(new ImageIcon(getClass().getResource(
            "/res/icons/16x16/Computer_File_051.gif")));
        bttRemoveApplication.setToolTipText(bundle.getString("tooltip.delete.app"));
        toolBar.add(bttRemoveApplication);

        // ---- separator3 ----
        separator3.setOrientation(SwingConstants.VERTICAL);
        separator3.setMaximumSize(new Dimension(2, 32767));
        separator3.setMinimumSize(new Dimension(2, 1));
        toolBar.add(separator3);

        // ---- bttDosboxConfigurations ----
        bttDosboxConfigurations.setIcon(new ImageIcon(getClass().getResource(
            "/res/icons/16x16/db_settings.png")));
        bttDosboxConfigurations.setToolTipText(bundle.getString("tooltip.dosbox.config.dialog"));
        toolBar.add(bttDosboxConfigurations);

        // ---- bttSettings ----
        bttSettings.setIcon(new ImageIcon(getClass().getResource(
            "/res/icons/16x16/Computer_File_097.gif")));
        bttSettings.setToolTipText(bundle.getString("tooltip.jamyda.settings"));
        toolBar.add(bttSettings);

        // ---- separator1 ----
        separator1.setOrientation(SwingConstants.VERTICAL);
        toolBar.add(separator1);

        // ---- bttAbout ----
        bttAbout.setIcon(new ImageIcon(getClass().getResource(
            "/res/icons/16x16/objects_078.gif")));
        bttAbout.setToolTipText(bundle.getString("tooltip.about"));
        toolBar.add(bttAbout);
      }
      // In BorderLayout the NORTH child keeps its preferred height, and the CENTER child added
      // below receives all remaining space.
      pnlContent.add(toolBar, BorderLayout.NORTH);

      // ======== splitPane ========
      {

        // ======== scrollPane1 ========
        {

          // ---- tree ----
          tree.setShowsRootHandles(true);
          tree.setToolTipText(bundle.getString("tooltip.category.tree"));
          // With the root hidden and root handles shown, the root's children appear as top-level
          // nodes that still have expand and collapse handles.
          tree.setRootVisible(false);
          scrollPane1.setViewportView(tree);
        }
        // The tree is wrapped in its own scroll pane so a deep or wide category tree scrolls
        // independently of the application list.
        splitPane.setLeftComponent(scrollPane1);

        // ======== scrollPane ========
        {

          // ---- lstApplications ----
          lstApplications.setDragEnabled(true);
          // Together with a visible row count of 0 below, HORIZONTAL_WRAP makes JList place as
          // many cells per row as the viewport width allows and wrap the rest onto new rows, much
          // like an icon view.
          lstApplications.setLayoutOrientation(JList.HORIZONTAL_WRAP);
          lstApplications.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
          lstApplications.setVisibleRowCount(0);
          scrollPane.setViewportView(lstApplications);
        }
        splitPane.setRightComponent(scrollPane);
      }
      pnlContent.add(splitPane, BorderLayout.CENTER);
    }
    contentPane.add(pnlContent, BorderLayout.CENTER);
    // The size is set before setLocationRelativeTo(null) so that centering on the screen uses the
    // final 450 by 300 size.
    setSize(450, 300);
    setLocationRelativeTo(null);
  }
}
