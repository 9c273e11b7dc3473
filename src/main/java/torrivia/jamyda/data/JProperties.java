package torrivia.jamyda.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Wraps a Properties object bound to one file name, which load() and save() use when called
 * without arguments.
 */
public class JProperties {
    private Properties prop;
    private boolean bExists = false;
    /**
     * Default name, replaced in the second constructor before loading.
     */
    private String m_filename = AppConstants.FILE_CONFIG;

    /**
     * Create new Instance with default filename
     */
    public JProperties() {
        super();
        prop = new Properties();
        // The result only records whether this first load worked; later load calls do not update
        // it.
        bExists = load(m_filename);
    }

    /**
     * Create new Instance with new filename
     * 
     * @param filename
     */
    public JProperties(String filename) {
        super();
        m_filename = filename;
        prop = new Properties();
        bExists = load(m_filename);
    }

    /**
     * @return if the properties file could be loaded on creation
     */
    public boolean exists() {
        return bExists;
    }

    /**
     * Load default properties file
     * 
     * @return if loading properties file has been successful
     */
    public boolean load() {
        return load(m_filename);
    }

    /**
     * Load properties file
     * 
     * @param filename file to load
     * @return if loading properties file has been successful
     */
    public boolean load(String filename) {
        boolean bRet = false;
        File systemFile = new File(filename);

        // An unreadable or missing file returns false and leaves the current properties untouched.
        if (systemFile.canRead()) {
            try {
                FileInputStream in = new FileInputStream(systemFile);
                try {
                    // Properties.load adds to the entries already held, so reloading keeps keys
                    // the file no longer has.
                    prop.load(in);
                } finally {
                    // Closed in finally so that a failed read still closes the stream. A failure
                    // on close also returns false.
                    in.close();
                }
                bRet = true;
            } catch (IOException e) {
            }
        }
        return bRet;
    }

    /**
     * Save properties to file
     * 
     * @return if saving properties has been successful
     */
    public boolean save() {
        return save(m_filename);
    }

    /**
     * Save properties to file
     * 
     * @param filename file to save
     * @return if saving properties has been successful
     */
    public boolean save(String filename) {
        boolean bRet = false;
        File systemFile = new File(filename);

        try {
            // Replaces the whole file with the current entries. Store adds the comment and a
            // timestamp line. Any IOException gives false.
            FileOutputStream out = new FileOutputStream(systemFile);
            try {
                prop.store(out, "Properties Jamyda");
            } finally {
                out.close();
            }
            bRet = true;
        } catch (IOException e) {
        }
        return bRet;
    }

    /**
     * remove entry with these key properties
     * 
     * @param key property to remove
     */
    public void remove(String key) {
        prop.remove(key);
    }

    /**
     * read entry with key and returns it as Integer
     * 
     * @param key property with value to read
     * @return read value
     */
    public int getInt(String key) {
        try {
            // A missing key makes parseInt throw NumberFormatException, so both missing and
            // non-numeric values give -1. A stored -1 looks the same.
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * read entry with key and returns it as Boolean
     * 
     * @param key property with value to read
     * @return read value
     */
    public boolean getBoolean(String key) {
        // A missing key, or any text other than true ignoring case, gives false.
        return Boolean.parseBoolean(getString(key));
    }

    /**
     * read entry with key and returns it as Float
     * 
     * @param key property with value to read
     * @return read value
     */
    public float getFloat(String key) {
        try {
            // parseFloat throws NullPointerException on a missing key, hence the second exception
            // type.
            return Float.parseFloat(getString(key));
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * read entry with key and returns it as String
     * 
     * @param key property with value to read
     * @return read value
     */
    public String getString(String key) {
        return prop.getProperty(key);
    }

    /**
     * adds String value to property
     * 
     * @param key name of property
     * @param value value to add
     * @return old string that has been replaced or null if there was no old value
     */
    public Object setString(String key, String value) {
        // Properties rejects a null key or value with NullPointerException.
        return prop.setProperty(key, value);
    }

    /**
     * adds int value to property
     * 
     * @param key name of property
     * @param value value to add
     * @return old int as string that has been replaced or null if there was no old value
     */
    public Object setInt(String key, int value) {
        return prop.setProperty(key, Integer.toString(value));
    }

    /**
     * adds boolean value to property
     * 
     * @param key name of property
     * @param value value to add
     * @return old boolean as string that has been replaced or null if there was no old value
     */
    public Object setBoolean(String key, boolean value) {
        return prop.setProperty(key, Boolean.toString(value));
    }

}
