package torrivia.jamyda.data;

import java.util.ArrayList;
import java.util.List;

import torrivia.jamyda.utils.DataUtils;

/**
 * This class represents an dosbox section
 * <pre>
 * The XML format looks like this...
 * <code>
 * 
 * <section name="name">
 *   <item .../>
 * </section>
 * </code>
 * </pre>
 */
public class SectionData extends AbstractData {

    /**
     * All items in this section
     */
    private List<ItemData> itemList;

    /**
     *Create a new instance with a name
     * @param name
     */
    public SectionData(String name) {
        super(name);
    }

    /**
     * add an item to the section
     * @param item ignored, if null
     * @see torrivia.jamyda.data.ItemData
     */
    public void add(ItemData item) {
        if (item == null)
            return;

        // Created on the first add; getItemList returns null until then.
        if (itemList == null)
            itemList = new ArrayList<ItemData>();

        // Equal items are kept once.
        if (!itemList.contains(item))
            itemList.add(item);
    }

    public String toXML(String indent) {

        if (indent == null)
            indent = "";

        String s = "\n" + indent + "<section name=\"" + DataUtils.toValidXML(getName()) + "\">";
        if (itemList != null) {
            for (int i = 0, size = itemList.size(); i < size; i++) {
                s += itemList.get(i).toXML(indent + "  ");
            }
        }

        s += "\n" + indent + "</section>";

        return s;
    }

    public AbstractData getClone() {
        SectionData cloned = new SectionData(getName());
        if (getItemList() != null) {
            for (int i = 0, size = getItemList().size(); i < size; i++) {
                // Items are cloned one by one, but the clones still share their values lists with
                // the originals.
                cloned.add((ItemData) getItemList().get(i).getClone());
            }
        }
        return cloned;
    }
    
    public String toDosBox(){
        // Example: section cpu with item cycles=auto gives "[cpu]\ncycles=auto\n\n". The trailing
        // blank line separates sections. A section with no items still writes its header.
        String str = "[" + getName() + "]\n";
        if(getItemList()!=null){
            for (int i = 0, size = getItemList().size(); i < size; i++) {
                str += getItemList().get(i).toDosBox();
            }
            
        }
        str += "\n";
        
        
        return str;
    }

    /**
     * Counts only the items directly in this section.
     */
    public int getElementCount() {
        if(itemList!=null)
            return itemList.size();
        else
            return 0;
    }

    /**
     * Returns all items from the section
     * @return the itemList
     * @see torrivia.jamyda.data.ItemData
     */
    public List<ItemData> getItemList() {
        return itemList;
    }

}
