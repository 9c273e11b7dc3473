package torrivia.jamyda.data;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The advanced settings is an xml-file where you can use categories. This handler parses the {@link CategoryData} from an xml-file.
 */
public class AdvancedJamydaSettingsXMLHandler extends DefaultHandler
{
    /** the list of all category-objects */
    private List<CategoryData> categoryList;
    /** current list of parents, used for parsing */
    private List<CategoryData> categoryParentList;

    /**
     * is called at the start of each element
     * @param uri uri of the namespace
     * @param localName name in the namespace
     * @param name qualified name
     * @param attributes which were set
     * @throws SAXException something happened during the parsing process
     */
    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException
    {
        if (name == null)
        {
            return;
        }
        if (name.equals("categories"))
        {
            categoryList = new ArrayList<CategoryData>();
            categoryParentList = new ArrayList<CategoryData>();
        } else if (categoryList != null)
        {
            if (name.equals("category"))
            {
                String catName = attributes.getValue("name");
                CategoryData newCat = new CategoryData(catName, getCurrentParent());
                if (getCurrentParent() != null)
                {
                    getCurrentParent().getChildrenList().add(newCat);
                } else
                {
                    categoryList.add(newCat);
                }
                categoryParentList.add(newCat);
            }
        }
    }

    /**
     * is called at the end of each element
     * @param uri uri of the namespace
     * @param localName name in the namespace
     * @param name qualified name
     * @throws SAXException something happened during the parsing process
     */
    @Override
    public void endElement(String uri, String localName, String name) throws SAXException
    {
        if (name.equals("category") && categoryParentList != null)
        {
            int lastElementIndex = categoryParentList.size() - 1;
            if (lastElementIndex >= 0)
            {
                categoryParentList.remove(lastElementIndex);
            }
        }
    }

    /**
     * helper method to get the parent of the current category to process
     * @return current parent
     */
    private CategoryData getCurrentParent()
    {
        int lastElementIndex = categoryParentList.size() - 1;
        if (lastElementIndex >= 0)
        {
            return categoryParentList.get(lastElementIndex);
        }
        return null;
    }

    /**
     * @return the categoryList
     */
    public List<CategoryData> getCategoryList()
    {
        return categoryList;
    }

}
