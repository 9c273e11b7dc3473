package torrivia.jamyda.data;

import java.util.List;

import torrivia.jamyda.interfaces.IItemType;
import torrivia.jamyda.utils.DataUtils;

/**
 * This class holds all information for an item. The item represents an item of
 * the dosbox configuration file
 * <pre>
 * The XML format looks like this...
 * <code>
 * 
 * <item name="name" value="value" type="type" min="min" max="max" values="values" choices="choices" edit="true" />
 * </code>
 * </pre>
 */
public class ItemData extends AbstractData {

    private String value;
    private IItemType type;
    private List<String> values;
    private boolean editable;
    private int choices;
    private int minValue;
    private int maxValue;

    /**
     * Creates a new instance with parameters
     * @param name
     * @param type
     * @param value
     * @param values
     * @param choices
     * @param minValue
     * @param maxValue
     * @param editable
     */
    public ItemData(String name, IItemType type , String value, List<String> values, int choices, int minValue, int maxValue, boolean editable){
        super(name);
        this.type = type;
        this.value = value;
        this.values = values;
        this.choices = choices;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.editable = editable;
    }
    
    public String toXML(String indent) {

        if (indent == null)
            indent = "";

        String s = "\n" + indent + "<item name=\"" + DataUtils.toValidXML(getName()) + "\" "
                + "value=\"" + DataUtils.toValidXML(getValue()) + "\" "
                + "type=\"" + DataUtils.toValidXML(getType().getName()) + "\"";

        // Bounds are written only for NUMBER items with min below max. Example: min 0, max 100 is
        // written. The handler default of -1, -1 is not written. Min 5, max 5 is dropped and reads
        // back as -1, -1.
        if((getMinValue()<getMaxValue()) && getType().equals(IItemType.NUMBER)){
            s+=" min=\"" + getMinValue() + "\"";
            s+=" max=\"" + getMaxValue() + "\"";                
        }
            
        
        // Joined with commas because the handler splits this attribute on commas and trims each
        // entry. An empty list writes nothing and reads back as null.
        if(getValues()!=null && getValues().size()>0){
            s+=" values=\"";
            for(int i = 0, size = getValues().size();i<size;i++){
                s+=DataUtils.toValidXML(getValues().get(i));
                if(i+1<size)
                    s+=",";
            }
            s+="\"";
        }
                      
        
        
        // Written only when false, since the handler reads a missing edit attribute as true.
        if(!isEditable()){
            s+=" edit=\"" + isEditable() + "\"";
        }
        
        // Omitted at 1, which is the handler's default for a missing choices attribute.
        if(getChoices() != 1){
            s+=" choices=\"" + getChoices() + "\"";            
        }
        
        s += "/>";

        return s;
    }

    public AbstractData getClone() {
        // Type and the values list are passed by reference, so the clone shares the same list
        // object as this item.
        return new ItemData(getName(), getType(), getValue(), getValues(), getChoices(), getMinValue(), getMaxValue(), isEditable());
    }
    
    public String toDosBox() {
        // Items with a blank name produce no line. A null value is written as the text null.
        if (getName() != null && getName().trim().length() > 0) {
            return getName() + "=" + getValue() + "\n";
        } else {
            return "";
        }        
    }

    /**
     * Leaf element: items have no children.
     */
    public int getElementCount() {
        return 0;
    }

    /**
     * Current value
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * Type of item
     * @return the type
     * @see torrivia.jamyda.interfaces.IItemType
     */
    public IItemType getType() {
        return type;
    }

    /**
     * Preset values
     * @return the values
     */
    public List<String> getValues() {
        return values;
    }

    /**
     * can user change the value?
     * @return the editable
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * Count of possible choices
     * @return the choices
     */
    public int getChoices() {
        return choices;
    }

    /**
     * Set current value
     * @param value value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Minimum value of type {@link IItemType#NUMBER}
     * @return the minValue
     * @see torrivia.jamyda.interfaces.IItemType
     */
    public int getMinValue() {
        return minValue;
    }

    /**
     * Maximum value of type {@link IItemType#NUMBER}
     * @return the maxValue
     * @see torrivia.jamyda.interfaces.IItemType
     */
    public int getMaxValue() {
        return maxValue;
    }

}
