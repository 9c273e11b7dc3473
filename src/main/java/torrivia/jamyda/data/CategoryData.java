package torrivia.jamyda.data;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreePath;

import torrivia.jamyda.utils.DataUtils;

/**
 * This class models a category in jamyda used within the GUI-tree.
 * 
 */
public class CategoryData extends AbstractData implements Comparable<CategoryData>
{

    public static String PATH_SEPARATOR = ".";

    /** sublist of childs */
    private List<CategoryData> childrenList;

    private CategoryData parent;

    /**
     * constructor
     * @param name
     * @param parent 
     */
    public CategoryData(String name, CategoryData parent)
    {
        this(name, parent, null);
    }

    /**
     * constructor
     * @param name
     * @param parent 
     * @param childrenList 
     */
    public CategoryData(String name, CategoryData parent, List<CategoryData> childrenList)
    {
        super(name);
        this.childrenList = childrenList;
        this.parent = parent;
    }

    /**
     * creates path from tree path omit the first element which is the app root element
     * @param treePath 
     * 
     * @return string representating the treepath
     */
    public static String getPath(TreePath treePath)
    {
        if (treePath == null)
            return null;

        String path = "";
        int count = treePath.getPathCount();
        // Starting at 1 skips the app root, so root/Games/Action gives "Games.Action"; a path
        // holding only the root gives "".
        for (int i = 1; i < count; i++)
        {
            path = path + treePath.getPathComponent(i).toString();

            if (i + 1 < count)
            {
                path = path + CategoryData.PATH_SEPARATOR;
            }
        }

        return path;
    }

    /**
     * @return string representating the category path
     */
    public String getPath()
    {
        String path = getName();

        if (getParent() != null)
        {
            // Recursion up the parent chain: parent "Games" and child "Action" give
            // "Games.Action", and a category without a parent gives only its name.
            path = getParent().getPath() + CategoryData.PATH_SEPARATOR + path;
        }

        return path;
    }

    /* (non-Javadoc)
     * @see torrivia.jamyda.data.AbstractData#getClone()
     */
    @Override
    public AbstractData getClone()
    {
        // The copy shares this object's parent and its children list, so adding or removing a
        // child through either object shows up in both.
        return new CategoryData(getName(), getParent(), getChildrenList());
    }

    /* (non-Javadoc)
     * @see torrivia.jamyda.data.AbstractData#getElementCount()
     */
    @Override
    public int getElementCount()
    {
        return getChildrenList().size();
    }

    @Override
    public String toString()
    {
        return getName();
    }

    /* (non-Javadoc)
     * @see torrivia.jamyda.data.AbstractData#toDosBox()
     */
    @Override
    public String toDosBox()
    {
        // can't be used in dosbox
        return null;
    }

    /* (non-Javadoc)
     * @see torrivia.jamyda.data.AbstractData#toXML(java.lang.String)
     */
    @Override
    public String toXML(String indent)
    {
        if (indent == null)
        {
            indent = "";
        }

        String s = "\n" + indent + "<category name=\""
                + DataUtils.toValidXML(getName()) + "\"";
        // A category without children is written as a self-closing tag, and each nesting level
        // indents two more spaces.
        if (getChildrenList().size() != 0)
        {
            s += ">";
            int count = getChildrenList().size();
            for (int i = 0; i < count; i++)
            {
                s += getChildrenList().get(i).toXML(indent + "  ");
            }
            s += "\n" + indent + "</category>";
            return s;
        }
        s += "/>";
        return s;
    }

    /**
     * for comparation of category paths
     */
    public int compareTo(CategoryData o)
    {

        // A parent's path is a prefix of its children's paths, so a parent sorts before its
        // children.
        return getPath().compareTo(o.getPath());
    }

    /**
     * @return Returns the childrenList.
     */
    public List<CategoryData> getChildrenList()
    {
        // Lazy creation lets the constructors take null, so callers such as getElementCount never
        // see a null list.
        if (childrenList == null)
        {
            childrenList = new ArrayList<CategoryData>();
        }
        return childrenList;
    }

    /**
     * @return Returns the parent.
     */
    public CategoryData getParent()
    {
        return parent;
    }

}
