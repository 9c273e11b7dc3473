package torrivia.jamyda.interfaces;

/**
 * this interface represents an item type
 * 
 * this is used by the {@link JItemPanel} to create the correct item. The
 * different item types can be found in this interface.
 * 
 */
public interface IItemType {

  /** name */
  public String getName();

  // ====== CONSTANTS FOR ALL AVAILABLE ITEM TYPES ======

  /** boolean item type */
  public static final IItemType BOOL = new ItemType("bool");

  /** text item type */
  public static final IItemType TEXT = new ItemType("text");

  /** number item type */
  public static final IItemType NUMBER = new ItemType("number");

  /** choice item type */
  public static final IItemType CHOICE = new ItemType("choice");

  /** multiline text item type */
  public static final IItemType MULTILINE_TEXT = new ItemType("multiline_text");

  /** file item type */
  public static final IItemType FILE = new ItemType("file");

  /** directory item type */
  public static final IItemType DIRECTORY = new ItemType("directory");

  // ======

  /**
   * default implementation of {@link IItemType}
   * 
   * 
   */
  public static class ItemType implements IItemType {

    /** name */
    private String name;

    /**
     * constructor with name
     * 
     * @param name
     */
    public ItemType(String name) {
      this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj instanceof IItemType) {
        return getName().equals(((IItemType) obj).getName());
      } else {
        return false;
      }
    }

    @Override
    public String getName() {
      return name;
    }
  }
}
