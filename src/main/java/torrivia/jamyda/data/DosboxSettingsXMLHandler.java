/*
 * Builds a DosboxSettingsData tree from SAX events for configfile, group, section and item
 * elements. startElement creates each node and attaches it to the open parent held in currentGroup
 * or currentSection, and endElement clears those fields when their element closes. A group is only
 * accepted after a configfile, a section only inside an open group, and an item only inside an
 * open section; anything else is ignored. The finished tree is read through getDosboxSettingsData
 * once parsing ends.
 */
package torrivia.jamyda.data;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import torrivia.jamyda.interfaces.IItemType;
import torrivia.jamyda.utils.ItemTypeFactory;

public class DosboxSettingsXMLHandler extends DefaultHandler {

    private DosboxSettingsData appSettingsData;
    private GroupData currentGroup;
    private SectionData currentSection;

    public void startElement (String namespaceURI,
                              String lName, // local name
                              String qName, // qualified name
                              Attributes attrs)throws SAXException
    {
        if(qName==null) return;

        // Each configfile element starts a fresh root, so groups from any earlier configfile are
        // dropped.
        if (qName.equals("configfile")) {
            String name = attrs.getValue("name");
            String version = attrs.getValue("dosboxversion");
            appSettingsData = new DosboxSettingsData(name, version);
            return;
        }

        if (appSettingsData != null) {
            if (qName.equals("group")) {
                String name = attrs.getValue("name");
                currentGroup = new GroupData(name);
                appSettingsData.add(currentGroup);
            } else if (currentGroup != null) {
                if (qName.equals("section")) {
                    String name = attrs.getValue("name");
                    currentSection = new SectionData(name);
                    currentGroup.add(currentSection);
                } else if (currentSection != null) {
                    if (qName.equals("item")) {
                        String name = attrs.getValue("name");
                        IItemType type = ItemTypeFactory.get(attrs
                                .getValue("type"));
                        String value = attrs.getValue("value");
                        List<String> values = getStrings("values", attrs);
                        // These defaults match what ItemData.toXML leaves out: edit is written
                        // only when false, choices only when not 1, and min and max only when min
                        // is below max, so -1 and -1 stay unwritten.
                        boolean editable = getBoolean("edit", true, attrs);
                        int choices = getInt("choices", 1, attrs);
                        int min = getInt("min", -1, attrs);
                        int max = getInt("max", -1, attrs);

                        ItemData item = new ItemData(name, type, value,
                                values, choices, min, max, editable);

                        currentSection.add(item);
                    }

                }

            }

        }
    }
    
    public void endElement (String uri, String name, String qName) throws SAXException
    {
        // Clearing the open parent makes later section or item elements outside it fall through
        // unattached.
        if(qName.equals("group")){
            currentGroup = null;
        }else if(qName.equals("section")){
            currentSection = null;
        }
    }
    
    private List<String> getStrings(String attrName, Attributes attrs) {
        if(attrName == null || attrs == null ) return null;
        
        String values =  attrs.getValue(attrName);
        if(values==null) return null;
        
        // Pieces are trimmed, so "a, b ,c" gives [a, b, c]; an inner empty piece survives, as in
        // "a,,b" giving [a, "", b].
        String[] arrValues = values.split(",");
        List<String> l = new ArrayList<String>(arrValues.length);
        for(int i = 0, size=arrValues.length; i<size;i++) {
            l.add(arrValues[i].trim());
        }
        
        return l;
    }

    private boolean getBoolean(String attrName, boolean defaultVal, Attributes attrs) {
        if(attrName == null || attrs == null ) return defaultVal;
        
        String value = attrs.getValue(attrName);
        if(value == null) return defaultVal;
        try
        {
            // Any text other than "true" in any letter case gives false, not the default, so "yes"
            // yields false.
            return Boolean.parseBoolean(value);
        }
        catch (NumberFormatException e)
        {
            return defaultVal;
        }
    }

    private int getInt(String attrName, int defaultVal, Attributes attrs) {
        if(attrName == null || attrs == null ) return defaultVal;
        
        String value = attrs.getValue(attrName);
        if(value == null) return defaultVal;
        try
        {
            // Text that is not a whole number, such as "abc" or "2.5", falls back to defaultVal.
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            return defaultVal;
        }
    }

    /**
     * @return the appSettingsData
     */
    public DosboxSettingsData getDosboxSettingsData() {
        // Stays null until a configfile element has been parsed.
        return appSettingsData;
    }
}
