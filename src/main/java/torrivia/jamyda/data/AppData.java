package torrivia.jamyda.data;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import torrivia.jamyda.utils.GUIFactory;

/**
 * This class models a catalogued application. It is shown in the application list
 * as itself: its icon and its name.
 */
public class AppData extends JLabel implements Comparable<AppData>
{
    private static final long serialVersionUID = 3185436247263498210L;

    // keys of the application file
    private static final String KEY_APP_NAME = "appname";
    private static final String KEY_APP_ICON_PATH = "appiconpath";
    private static final String KEY_APP_PATH = "apppath";
    private static final String KEY_CATEGORY_PATH = "categorypath";
    private static final String KEY_ADDED_TO_FAVORITES = "addedtofavorites";
    private static final String KEY_ADDITIONAL_DB_COMMANDS = "additionaldbcommands";
    private static final String KEY_DOSBOX_CONFIG_PATH = "dosboxconfigpath";
    private static final String KEY_REMARK = "remark";

    private String appName;
    private String appIconPath;
    private String appPath;
    private String categoryPath;
    private boolean addedToFavorites;
    private String additionalDBCommands;
    private String dosboxConfigPath;
    private String remark;

    /**
     * creates an empty application
     */
    public AppData()
    {
        setAppIconPath(null);
    }

    /**
     * @return the file the application is stored in, derived from its name
     */
    public String getFilename()
    {
        return AppConstants.DIR_APPS_CONFIG + getAppName() + AppConstants.FILE_SUFFIX_JAMYDA;
    }

    /**
     * loads the application from a file
     * @param path the application file
     * @return <code>true</code> if it is an application file and could be read
     */
    public boolean load(String path)
    {
        if (path == null || !path.endsWith(AppConstants.FILE_SUFFIX_JAMYDA))
        {
            return false;
        }
        JProperties p = new JProperties(path);
        if (!p.exists())
        {
            return false;
        }
        setAppName(p.getString(KEY_APP_NAME));
        setAppIconPath(p.getString(KEY_APP_ICON_PATH));
        setAppPath(p.getString(KEY_APP_PATH));
        setCategoryPath(p.getString(KEY_CATEGORY_PATH));
        setAddedToFavorites(p.getBoolean(KEY_ADDED_TO_FAVORITES));
        setAdditionalDBCommands(p.getString(KEY_ADDITIONAL_DB_COMMANDS));
        setDosboxConfigPath(p.getString(KEY_DOSBOX_CONFIG_PATH));
        setRemark(p.getString(KEY_REMARK));
        return true;
    }

    /**
     * stores the application in its file ({@link #getFilename()})
     * @return <code>true</code> if saving has been successful
     */
    public boolean save()
    {
        JProperties p = new JProperties(getFilename());
        set(p, KEY_APP_NAME, getAppName());
        set(p, KEY_APP_ICON_PATH, getAppIconPath());
        set(p, KEY_APP_PATH, getAppPath());
        set(p, KEY_CATEGORY_PATH, getCategoryPath());
        p.setBoolean(KEY_ADDED_TO_FAVORITES, isAddedToFavorites());
        set(p, KEY_ADDITIONAL_DB_COMMANDS, getAdditionalDBCommands());
        set(p, KEY_DOSBOX_CONFIG_PATH, getDosboxConfigPath());
        set(p, KEY_REMARK, getRemark());
        return p.save();
    }

    /**
     * sets a value, or removes the key of a value that is null
     */
    private static void set(JProperties p, String key, String value)
    {
        if (value == null)
        {
            p.remove(key);
        } else
        {
            p.setString(key, value);
        }
    }

    /**
     * for comparation of application names
     */
    public int compareTo(AppData o)
    {
        return String.valueOf(getAppName()).compareTo(String.valueOf(o.getAppName()));
    }

    public String getAppName()
    {
        return appName;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
        setText(appName);
    }

    public String getAppIconPath()
    {
        return appIconPath;
    }

    /**
     * sets the icon path and shows the image found there, else the default icon
     */
    public void setAppIconPath(String appIconPath)
    {
        this.appIconPath = appIconPath;
        if (appIconPath != null && new File(appIconPath).isFile())
        {
            setIcon(new ImageIcon(appIconPath));
        } else
        {
            setIcon(GUIFactory.getDefaultAppIcon());
        }
    }

    public String getAppPath()
    {
        return appPath;
    }

    public void setAppPath(String appPath)
    {
        this.appPath = appPath;
    }

    public String getCategoryPath()
    {
        return categoryPath;
    }

    public void setCategoryPath(String categoryPath)
    {
        this.categoryPath = categoryPath;
    }

    public boolean isAddedToFavorites()
    {
        return addedToFavorites;
    }

    public void setAddedToFavorites(boolean addedToFavorites)
    {
        this.addedToFavorites = addedToFavorites;
    }

    public String getAdditionalDBCommands()
    {
        return additionalDBCommands;
    }

    public void setAdditionalDBCommands(String additionalDBCommands)
    {
        this.additionalDBCommands = additionalDBCommands;
    }

    /**
     * @return the name of the dosbox configuration, without folder or suffix
     */
    public String getDosboxConfigPath()
    {
        return dosboxConfigPath;
    }

    public void setDosboxConfigPath(String dosboxConfigPath)
    {
        this.dosboxConfigPath = dosboxConfigPath;
    }

    public String getRemark()
    {
        return remark;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }
}
