package torrivia.jamyda.utils;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import torrivia.jamyda.controller.ExceptionHandler;
import torrivia.jamyda.controller.MainController;
import torrivia.jamyda.data.AbstractData;
import torrivia.jamyda.data.AdvancedJamydaSettingsXMLHandler;
import torrivia.jamyda.data.AppConstants;
import torrivia.jamyda.data.AppData;
import torrivia.jamyda.data.CategoryData;
import torrivia.jamyda.data.DataFile;
import torrivia.jamyda.data.DosboxSettingsData;
import torrivia.jamyda.data.DosboxSettingsXMLHandler;

/**
 * class that has some data jamyda objects tasks
 * 
 */
public class DataUtils {

  /** mode save data as XML-file */
  public static final int MODE_SAVE_AS_XML = 0;

  /** mode save data as dosbox configuration file */
  public static final int MODE_SAVE_AS_DOSBOX = 1;

  /**
   * method to store data objects to file
   * 
   * the saving mode can be {@link #MODE_SAVE_AS_DOSBOX} or
   * {@link #MODE_SAVE_AS_XML}
   * 
   * @param data
   *          dat object
   * 
   * @param file
   *          file to save data to
   * 
   * @param saveMode
   *          save mode
   * 
   * @return true if data has successfully been saved
   */
  public static boolean storeDataToFile(AbstractData data, File file, int saveMode) {

    if (data == null || file == null) {
      return false;
    }

    // check for not supported saving modes
    if (saveMode != MODE_SAVE_AS_XML && saveMode != MODE_SAVE_AS_DOSBOX) {
      return false;
    }

    // create buffered writer (closed on every path)
    try (BufferedWriter out = new BufferedWriter(new FileWriter(file, Charset.forName("ISO-8859-15")))) {

      if (saveMode == MODE_SAVE_AS_XML) {
        out.write(data.toXML(null));
      } else if (saveMode == MODE_SAVE_AS_DOSBOX) {
        out.write(data.toDosBox());
      }

    } catch (Exception e) {
      // someting went wrong
      ExceptionHandler.handleException(e);
      return false;
    }

    return true;
  }

  /**
   * method to load the DosBox settings from the passed parameter.
   * 
   * if the parameter is null or something went wrong null will be returned
   * 
   * @param path
   *          the path where the dosbox settings XML file can be found
   * 
   * @return the {@link DosboxSettingsData} object or null
   */
  public static DosboxSettingsData loadDBSettings(String path) {

    try {

      // check parameter
      if (path == null) {
        return null;
      }
      File file = new File(path);
      // A missing file returns null without any report. Only a parse failure reaches
      // ExceptionHandler.
      if (!file.exists()) {
        return null;
      }

      // parser and handler
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // do not resolve external entities
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      // A parser that does not support one of these features throws here, and loading then returns
      // null.
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser parser = factory.newSAXParser();
      DosboxSettingsXMLHandler handler = new DosboxSettingsXMLHandler();

      // parse file
      parser.parse(file, handler);

      // get the DosboxSettingsData
      return handler.getDosboxSettingsData();

    } catch (Exception e) {
      // someting went wrong
      ExceptionHandler.handleException(e);
      return null;
    }
  }

  /**
   * <p>
   * this method loads all advanced jamyda settings and adds them to a list
   * which is then returned.
   * </p>
   * 
   * <p>
   * if the parameter is null or some exception is thrown during the loading
   * null will be returned.
   * </p>
   * 
   * @param path
   *          the path where the advanced settings XML file can be found
   * 
   * @return list of {@link CategoryData} objects
   */
  public static List<CategoryData> loadAdvancedJamydaSettings(String path) {

    try {

      // check parameter
      if (path == null) {
        return null;
      }
      File file = new File(path);
      // A missing file returns null without any report, unlike a parse failure.
      if (!file.exists()) {
        return null;
      }

      // parser and handler
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // do not resolve external entities
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      // A parser that does not support one of these features throws here, and loading then returns
      // null.
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser parser = factory.newSAXParser();
      AdvancedJamydaSettingsXMLHandler handler = new AdvancedJamydaSettingsXMLHandler();

      // parse file
      parser.parse(file, handler);

      // get the category data list from handler
      return handler.getCategoryList();

    } catch (Exception e) {
      // someting went wrong
      ExceptionHandler.handleException(e);
      return null;
    }
  }

  /**
   * this method stores the current advanced settings to file
   * 
   * @param path
   *          filename to store the data to
   * 
   * @return true if settings have been stores successfully
   */
  public static boolean storeAdvancedJamydaSettings(String path) {

    try {

      // check parameter
      if (path == null) {
        return false;
      }

      // get categoryList
      List<CategoryData> catList = MainController.getInstance().getCategoryList();

      // create complete XML String
      StringBuffer buf = new StringBuffer("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>");
      buf.append("\n\n<jamyda>\n");
      buf.append("  <categories>");
      // A null category list still writes an empty categories element, so the file stays well
      // formed.
      if (catList != null) {
        int size = catList.size();
        for (int i = 0; i < size; i++) {
          CategoryData cd = catList.get(i);
          // The indent passed in places each category one level inside the categories element.
          buf.append(cd.toXML("    "));
        }
      }
      buf.append("\n  </categories>");
      buf.append("\n</jamyda>");

      // write to file (opened only now: a failure before leaves it as it was; closed on every path)
      try (BufferedWriter out = new BufferedWriter(new FileWriter(path, Charset.forName("ISO-8859-15")))) {
        out.write(buf.toString());
      }

      return true;

    } catch (Exception e) {
      // forward exception
      ExceptionHandler.handleException(e);
      return false;
    }
  }

  /**
   * this method parses all files in the jamyda folder and creates the
   * {@link AppData} objects from them.
   * 
   * @return list of {@link AppData} objects
   */
  public static List<AppData> loadAppSettings() {

    // get all files
    File dir = new File(AppConstants.DIR_APPS_CONFIG);
    // A missing folder gives null, while an empty folder gives an empty list, so callers can tell
    // the two apart.
    if (dir.exists()) {
      File[] files = dir.listFiles();

      // create list, that holds the app files
      List<AppData> fileList = new ArrayList<AppData>(files.length);

      // create list of app files
      int count = files.length;
      for (int i = 0; i < count; i++) {

        // create application data object
        AppData data = new AppData();

        // load data into application data object
        if (data.load(files[i].getAbsolutePath())) {

          // data has been loaded successfully -> add to list
          fileList.add(data);
        }
      }

      // sort list
      Collections.sort(fileList);
      return fileList;
    }

    // there is no directory
    return null;
  }

  /**
   * <p>
   * this method generates a specific application list from
   * {@link AppData} objects in the passed list.
   * </p>
   * 
   * <p>
   * the method has to be called whenever the category changes the user
   * selected:
   * <ul>
   * <li>ALL = all existing applications</li>
   * <li>FAVORITES = all applications that are added to favoirites list</li>
   * <li>
   * category = all applications of this category</li>
   * </ul>
   * </p>
   * 
   * @param appList
   *          list of all existing applications
   * 
   * @param category
   *          category that is selected
   * 
   * @return list of {@link AppData} objects
   */
  public static List<AppData> getApplicationList(List<AppData> appList, CategoryData category) {

    // application list that will be returned
    List<AppData> list = new ArrayList<AppData>();

    // check parameters
    if (appList == null) {
      return list;
    }

    // get path of category
    String catPath = category != null ? category.getPath() : null;

    // check for specific categories
    boolean isAllCategory = (category == AppConstants.CATEGORY_ALL);
    boolean isFavCategory = (category == AppConstants.CATEGORY_FAVORITES);

    // create list
    int size = appList.size();
    for (int i = 0; i < size; i++) {
      AppData appData = appList.get(i);

      // category path od application
      String appCatPath = appData.getCategoryPath();

      // ALL is checked first and takes every application. The two special categories are
      // recognised by identity with the constants, not by their paths.
      if (isAllCategory) {
        // add application to list
        list.add(appData);

      } else if (isFavCategory && appData.isAddedToFavorites()) {
        // add application
        list.add(appData);

      } else if (appCatPath != null && catPath != null) {
        // check if this application belongs to the selected category
        if (appCatPath.equals(catPath)) {

          // add application to list
          list.add(appData);
        }
      }
    }

    // sort list
    Collections.sort(list);
    return list;
  }

  /**
   * this method generates a list of all available category paths. This is a
   * list of Strings.
   * 
   * @return list of Strings
   */
  public static List<String> getAvailableCategoryPathList() {

    // get the whole category data list
    List<CategoryData> catList = MainController.getInstance().getCategoryList();
    if (catList == null) {
      return null;
    }

    // create list of category paths
    List<String> paths = new ArrayList<String>();

    // start with the first list element
    int size = catList.size();
    for (int i = 0; i < size; i++) {
      CategoryData category = catList.get(i);
      // Paths are collected parent first, then all descendants. The final sort puts them in
      // alphabetical order, and duplicate paths are kept.
      paths.add(category.getPath());

      // recursive method to get all children of the category
      paths = getCategoryChildrenPaths(category, paths);
    }

    // sort paths
    Collections.sort(paths);
    return paths;
  }

  /**
   * recursive method that is used to get a list of all existing categories
   * 
   * @param category
   *          the category that should be checked
   * 
   * @param pathList
   *          list of paths
   * 
   * @return list of String
   * 
   * @update: pathList
   *          list of paths
   */
  private static List<String> getCategoryChildrenPaths(CategoryData category, List<String> pathList) {
    if (category == null) {
      return pathList;
    }
    if (pathList == null) {
      pathList = new ArrayList<String>();
    }
    int size = category.getChildrenList().size();
    for (int i = 0; i < size; i++) {

      // current child category
      CategoryData childCat = category.getChildrenList().get(i);
      pathList.add(childCat.getPath());

      // add childs of current child category
      pathList = getCategoryChildrenPaths(childCat, pathList);
    }
    return pathList;
  }

  /**
   * recursive method to remove a category and all of its children from the
   * list
   * 
   * @param category
   *          category that will be deleted
   * 
   * @param categoryList
   *          list of categories
   * 
   * @return true if category has been deleted successfully
   */
  public static boolean removeCategory(CategoryData category, List<CategoryData> categoryList) {
    if (category == null || categoryList == null) {
      return false;
    }
    int size = categoryList.size();
    for (int i = 0; i < size; i++) {
      CategoryData cat = categoryList.get(i);
      // The category is found by identity, not by equals. The search is depth-first and stops at
      // the first removal, so the loop never runs on with a size taken before the list shrank.
      if (cat == category) {
        // category has been found in list
        return categoryList.remove(category);

      } else if (cat.getChildrenList().size() > 0) {
        // scan all children to find the category
        boolean removed = removeCategory(category, cat.getChildrenList());
        if (removed) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * this method gets all available dosbox configuration files from the
   * "config/dosbox/" folder
   * 
   * @return list of {@link DataFile} objects
   */
  public static List<DataFile> getAvailableDBConfigurations() {
    File dir = new File(AppConstants.DIR_DOSBOX_CONFIG);
    // A missing folder gives null, while a folder without matching files gives an empty list.
    if (dir.exists()) {

      // get list of files
      File[] files = dir.listFiles(new DBConfigurationFileFilter());

      // create list of DataFile objects
      List<DataFile> fileList = new ArrayList<DataFile>(files.length);

      // create list
      int count = files.length;
      for (int i = 0; i < count; i++) {
        fileList.add(new DataFile(files[i]));
      }

      // sort files
      Collections.sort(fileList);

      return fileList;
    }
    return null;
  }

  /**
   * static method to get a file path for the passed filename or directory.
   * 
   * @param file
   *          file object
   * 
   * @return the path
   */
  public static String getPath(File file) {

    try {

      // check parameter
      if (file == null) {
        return null;
      }

      // check parameter type
      if (file.isDirectory()) {
        return file.getAbsolutePath();

      } else {
        String path = file.getAbsolutePath();
        String name = file.getName();
        // For a file, the name is cut off and the trailing separator is kept, so
        // "/games/doom/doom.exe" gives "/games/doom/". A directory is returned without a trailing
        // separator. A path that does not exist is treated as a file.
        return path.substring(0, path.length() - name.length());
      }

    } catch (Exception e) {
      // forward exception
      ExceptionHandler.handleException(e);
      return null;
    }
  }

  /**
   * method to get a boolean object from an old object
   * 
   * if the type can not be converted false will be returned
   * 
   * @param value
   *          the object that should be converted
   * 
   * @return the boolean object
   */
  public static boolean getBoolean(String value) {

    // check parameter
    if (value == null) {
      return false;
    }
    try {

      // try to convert to boolean object
      return Boolean.parseBoolean(value);

    } catch (Exception e) {
      return false;
    }
  }

  /**
   * method to get an integer from an old Object
   * 
   * if this fails -1 will be returned
   * 
   * @param value
   *          value that should be converted
   * 
   * @return the integer or -1
   */
  public static int getInt(String value) {

    // check parameter
    if (value == null) {
      return -1;
    }
    try {

      // try to convert to integer
      return Integer.parseInt(value);

    } catch (Exception e) {
      return -1;
    }
  }

  /**
   * method to get a value array from a string
   * 
   * the values have to be separated by commas
   * 
   * @param value
   *          string with values
   * 
   * @return array of Strings if anything has been gone wrong null will be
   *         returned
   */
  public static String[] getValues(String value) {

    // check parameter
    if (value == null) {
      return null;
    }

    try {

      // split string
      return value.split(",");

    } catch (Exception e) {
      // forward exception
      ExceptionHandler.handleException(e);
    }
    return null;
  }

  /**
   * static method to change some values of the passed string to make it a
   * valid string for usage in XML files.
   * 
   * following changes will be made:
   * <li>& => &amp;</li>
   * <li>< => &lt;</li>
   * <li>> => &gt;</li>
   * <li>" => &quot;</li>
   * <li>' => &apos;</li>
   * 
   * @param value
   *          string...
   * 
   * @return result string
   */
  public static String toValidXML(String value) {

    // check parameter
    if (value == null) {
      return null;
    }

    // replace all characters that are not allowed in XML files
    // ('&' first, so the other entities are not escaped twice)
    value = value.replace("&", "&amp;");
    value = value.replace("<", "&lt;");
    value = value.replace(">", "&gt;");
    value = value.replace("\"", "&quot;");
    value = value.replace("'", "&apos;");
    // line breaks as character references: the parser turns plain ones in attributes into blanks
    value = value.replace("\r", "&#13;");
    value = value.replace("\n", "&#10;");

    return value;
  }

  /**
   * static method to check whether a file or directory can be found or not.
   * 
   * if exist is false only the name of the file/directory will be checked and
   * not if it exists
   * 
   * @param filename
   *          name of a file/directory which should be checked
   * 
   * @param mustExist
   *          parameter if the file/directory must exist
   * 
   * @param isDirectory
   *          parameter if the input is a directory or file
   * 
   * @param component
   *          component to change color of -> can be null
   * 
   * @return true if the filename/directory is available otherwise false
   */
  public static boolean isFilenameValid(String filename, boolean mustExist,
      boolean isDirectory, JComponent component) {
    try {
      // A null filename throws here and is reported as invalid through the catch block.
      File file = new File(filename);

      /*
       * check if input has the correct type. The user could have typed in a
       * file name for a directory or vice versa
       */
      boolean isValidType = isDirectory ? file.isDirectory() : !file.isDirectory();

      if (file.exists() && isValidType) {
        // file/dir exists already
        // -> ok
        if (component != null) {

          // mark component white
          component.setBackground(Color.WHITE);
        }
        return true;

      } else if (mustExist && (!file.exists() || !isValidType)) {

        // file/directory does not exist
        // -> show error
        if (component != null) {

          // mark component red
          component.setBackground(Color.RED);
        }
        return false;

      } else {

        // parameter file does not have to be existing
        // -> check if filename is valid

        if (filename.length() == 0) {
          if (component != null) {

            // mark component white
            component.setBackground(Color.WHITE);
          }
          return true;
        }

        // try to create and remove the file to check the name (an existing one stays)
        if (file.createNewFile()) {
          file.delete();
        }

        if (component != null) {

          // mark component white
          component.setBackground(Color.WHITE);
        }
        return true;
      }

    } catch (Exception e) {
      // some exception
      if (component != null) {

        // mark component red
        component.setBackground(Color.RED);
      }
      return false;
    }
  }

  /**
   * this method generates a tree path in a tree model from a tree path with
   * DefaultMutableTreeNode objects
   * 
   * @param treeModel
   *          tree model
   * 
   * @param path
   *          tree path
   * 
   * @return result path
   */
  public static TreePath getTreePath(DefaultTreeModel treeModel, TreePath path) {
    if (treeModel == null || path == null) {
      return null;
    }

    // get root of model object
    DefaultMutableTreeNode parent = (DefaultMutableTreeNode) treeModel.getRoot();

    // create objects for path
    Object[] newPathObjects = new Object[path.getPathCount()];
    // Slot 0 is always the model's root, whatever the passed path starts with, so the first
    // component of the passed path is never compared.
    newPathObjects[0] = parent;

    // iterate through the passed path's components
    int pathCount = path.getPathCount();
    for (int i = 1; i < pathCount; i++) {

      // name of current path component
      String pathName = ((DefaultMutableTreeNode) path.getPathComponent(i)).getUserObject().toString();

      // check if this path component can be found as a child too
      boolean childMatched = false;

      // iterate through the parent's children
      int childCount = parent.getChildCount();
      // Children are matched by the toString of their user objects, not by identity, and the first
      // child with an equal name wins. This lets a path from an older model be found again in a
      // rebuilt one.
      for (int j = 0; j < childCount && !childMatched; j++) {
        DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(j);

        // child name
        String childName = child.getUserObject().toString();

        // check for the same name
        if (childName.equals(pathName)) {

          // -> path component has been matched
          parent = child;
          newPathObjects[i] = parent;
          childMatched = true;
        }
      }

      // When no child has this name, setting pathCount to i ends the outer loop at once and keeps
      // only the components matched so far. For example, root/A/B/C against a model holding A but
      // no B under it gives pathCount 2 and the result root/A.
      if (!childMatched) {
        // the rest of the path is gone: keep the part that still matches
        pathCount = i;
      }
    }

    // create new path (none where only the root matches)
    return pathCount > 1 ? new TreePath(Arrays.copyOf(newPathObjects, pathCount)) : null;
  }
}
