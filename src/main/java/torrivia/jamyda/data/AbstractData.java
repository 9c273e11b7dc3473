package torrivia.jamyda.data;

/**
 * This is an abstract class of which other data are derived from.
 */
public abstract class AbstractData
{

    private String name;

    public AbstractData(String name)
    {
        this.name = name;
    }

    /**
     * @return returns the name of this data object
     */
    public String getName()
    {
        return name;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return toXML(null);
    }

    /**
     * this method returns the xml string, e.g. this is used for saving the data in a file
     * @param prefixString prefix String for pretty printing
     * @return string represents this data as xml
     */
    public abstract String toXML(String prefixString);

    /**
     * @return string that can be used within dosbox configuration file
     */
    public abstract String toDosBox();

    /**
     * @return number of elements this data contains
     */
    public abstract int getElementCount();

    /**
     * clones the object
     * @return cloned instance
     */
    public abstract AbstractData getClone();

    /**
     * @param name new name of the data object.
     */
    public void setName(String name)
    {
        this.name = name;
    }

}
