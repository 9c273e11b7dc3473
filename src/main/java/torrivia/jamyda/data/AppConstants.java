/*
 * Holds the application's fixed values. These are two category objects labelled from the resource
 * bundle when the class loads, relative config directories built by concatenation, icon resource
 * directories, file names and file suffixes.
 */
package torrivia.jamyda.data;

import torrivia.jamyda.utils.GUIFactory;

/**
 * This class saves all constants (except i18n-strings) of the application.
 */
public class AppConstants
{
    // categories
    public static final CategoryData CATEGORY_ALL = new CategoryData(GUIFactory.getBundle().getString("label.all"), null);
    /**
     * Both categories are created from bundle strings with a null second argument, so loading this
     * class needs GUIFactory's bundle to hold both keys.
     */
    public static final CategoryData CATEGORY_FAVORITES = new CategoryData(GUIFactory.getBundle().getString("label.favorites"), null);

    // directories
    public static final String DIR_CONFIG = "config/";
    /**
     * Every directory constant ends with '/', so a file name can be appended directly; for
     * example, this one is "config/dosbox/".
     */
    public static final String DIR_DOSBOX_CONFIG = AppConstants.DIR_CONFIG + "dosbox/";
    public static final String DIR_APPS_CONFIG = AppConstants.DIR_CONFIG + "apps/";
    public static final String DIR_HELP = "help/";
    public static final String DIR_ICONS = "/res/icons/";
    /**
     * The icon directories start with '/' and resolve to "/res/icons/16x16/" and
     * "/res/icons/32x32/".
     */
    public static final String DIR_ICONS_16x16 = AppConstants.DIR_ICONS + "16x16/";
    public static final String DIR_ICONS_32x32 = AppConstants.DIR_ICONS + "32x32/";

    // files
    public static final String FILE_CONFIG = AppConstants.DIR_CONFIG + "jamyda.ini";
    public static final String FILE_VERSION_HISTORY = "jamyda-history.txt";

    //suffixes
    public static final String FILE_SUFFIX_JAMYDA = ".jamyda";
    public static final String FILE_SUFFIX_XML = ".xml";
    public static final String FILE_SUFFIX_CONF = ".conf";
    public static final String FILE_SUFFIX_GIF = ".gif";
    public static final String FILE_SUFFIX_JPG = ".jpg";
    public static final String FILE_SUFFIX_JPEG = ".jpeg";
    public static final String FILE_SUFFIX_PNG = ".png";
}
