package torrivia.jamyda.data;

import java.util.ArrayList;
import java.util.List;

import torrivia.jamyda.utils.DataUtils;

/**
 * This class holds all informations for a dosbox group. 
 * <pre>
 * The XML format looks like this...
 * <code>
 * <group name="name">
 *   <section .../>
 * </group>
 * </code>
 * </pre>
 */
public class GroupData extends AbstractData {

    /**
     * The sections of the group
     */
    private List<SectionData> sectionList;
    
    /**
     * Create new GroupData with a name
     * @param name
     */
    public GroupData(String name){
        super(name);
    }
    
    /**
     * Add a new section. 
     * @param section if null, nothing happen
     * @see torrivia.jamyda.data.SectionData
     */
    public void add(SectionData section ){
        if (section == null)
            return;

        // Created on the first add; stays null for a group without sections.
        if (sectionList == null)
            sectionList = new ArrayList<SectionData>();
        
        // Equal sections are kept once.
        if(!sectionList.contains(section))
            sectionList.add(section);        
    }
    
    public String toXML(String indent) {

        if (indent == null)
            indent = "";
        // The leading newline puts each element on its own line. Children get two more spaces of
        // indent than their parent.
        String s = "\n" + indent + "<group name=\"" + DataUtils.toValidXML(getName()) + "\">";
        if (sectionList != null) {
            for (int i = 0, size = sectionList.size(); i < size; i++) {
                s += sectionList.get(i).toXML(indent + "  ");
            }
        }

        s += "\n" + indent + "</group>";

        return s;
    }

    public AbstractData getClone() {
        GroupData cloned = new GroupData(getName());
        if (getSectionList() != null) {
            for (int i = 0, size = getSectionList().size(); i < size; i++) {
                // Deep copy: each section is cloned, not shared.
                cloned.add((SectionData) getSectionList().get(i).getClone());
            }
        }
        return cloned;
    }
    
    /**
     * The group name is not written; only its sections appear, each as a [name] block.
     */
    public String toDosBox(){
        String str = "";
        
        if(getSectionList()!=null){
            for(int i=0, size = getSectionList().size();i<size;i++){
                str += getSectionList().get(i).toDosBox();
            }
        }        
        
        return str;
    }

    public int getElementCount() {
        if(sectionList!=null)
            return sectionList.size();
        else
            return 0;
    }

    /**
     * Gets all sections of the group
     * @return the sectionList
     * 
     * @see SectionData
     */
    public List<SectionData> getSectionList() {
        return sectionList;
    }
    
}
