package torrivia.jamyda.data;

import java.util.ArrayList;
import java.util.List;

import torrivia.jamyda.utils.DataUtils;

/**
 * This class holds all information from a dosbox settings file.
 * <pre>
 * The XML format looks like this...
 * <code>
 * 
 * <configfile name="name" dosboxversion="dosboxversion">
 *   <group .../>
 * </configfile>
 * </code>
 * </pre>
 */
public class DosboxSettingsData extends AbstractData{

    private String dbVersion;
    /**
     * Created on the first add, so it stays null for a file without groups. getGroupList and the
     * loops below must handle null.
     */
    private List<GroupData> groupList;
    
    /**
     * Create new instance with a name
     * @param name
     * @param dbVersion
     */
    public DosboxSettingsData(String name, String dbVersion) {
        super(name);
        this.dbVersion = dbVersion;
    }

    /**
     * Add a group. 
     * @param group if null, nothing would happen
     * @see torrivia.jamyda.data.GroupData
     */
    public void add(GroupData group ){
        if (group == null)
            return;
        
        if (groupList == null)
            groupList = new ArrayList<GroupData>();
        // Equal groups are kept once, so adding the same group twice leaves one entry.
        if (!groupList.contains(group))
            groupList.add(group);
    }
    
    public String toXML(String indent) {

        if (indent == null)
            indent = "";
        // The XML declaration is written only here, so this output is a whole document. The indent
        // applies to the root element after the declaration line. The declared charset must match
        // how the caller encodes the string.
        String s = "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n"
            + indent + "<configfile name=\"" + DataUtils.toValidXML(getName()) + "\" "
            + "dosboxversion=\"" + DataUtils.toValidXML(getDbVersion()) + "\">";

        if (groupList != null) {
            for (int i = 0, size = groupList.size(); i < size; i++) {
                s += groupList.get(i).toXML(indent + "  ");
            }
        }
        s += "\n" + indent + "</configfile>";

        return s;
    }

    public AbstractData getClone() {
        DosboxSettingsData cloned = new DosboxSettingsData(getName(),
                getDbVersion());
        if (getGroupList() != null) {
            for (int i = 0, size = getGroupList().size(); i < size; i++) {
                // Each group is cloned in turn, so the copy holds none of this object's group
                // instances.
                cloned.add((GroupData) getGroupList().get(i).getClone());
            }
        }
        return cloned;
    }

    /**
     * Groups add no text of their own; the output is the sections' [name] blocks in group order.
     */
    public String toDosBox() {
        String str = "";

        if (getGroupList() != null) {
            for (int i = 0, size = getGroupList().size(); i < size; i++) {
                str += getGroupList().get(i).toDosBox();
            }
        }

        return str;
    }

    /**
     * Counts direct groups only; 0 before the first add.
     */
    public int getElementCount() {
        if(groupList!=null)
            return groupList.size();
        else
            return 0;
    }

    /**
     * Gets version of dosbox, found in settings file
     * @return the dbVersion
     */
    public String getDbVersion() {
        return dbVersion;
    }

    /**
     * Gets all groups, containing in data 
     * @return the groupList
     * @see torrivia.jamyda.data.GroupData
     */
    public List<GroupData> getGroupList() {
        return groupList;
    }

}
