package torrivia.jamyda.data;

import java.io.File;

/**
 * Class just represents a file which should be shown in combobox or list in the GUI.
 * 
 */
public class DataFile implements Comparable<DataFile>
{
	private static final long serialVersionUID = -1717697639910798512L;

	/** intermediate file representated by this class */
    private File file;

    /**
     * constructor
     * @param file intermediate file represented by this class
     */
    public DataFile(File file)
    {
        this.file = file;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        if (file == null)
        {
            return null;
        }
        String s = file.getName();
        int ind = s.lastIndexOf(".");
        if (ind != -1)
        {
            s = s.substring(0, ind);
        }
        return s;
    }

    /**
     * for comparation of file names
     */
    public int compareTo(DataFile o)
    {
        if (o == null)
        {
            return -1;
        }

        String s1 = toString();
        String s2 = o.toString();

        if (s1 != null && s2 != null)
        {
            return s1.compareTo(s2);
        } else if (s1 == null && s2 == null)
        {
            return 0;
        } else if (s1 != null && s2 == null)
        {
            return -1;
        } else
        {
            return 1;
        }
    }

    /**
     * @return the file
     */
    public File getFile()
    {
        return file;
    }
}
