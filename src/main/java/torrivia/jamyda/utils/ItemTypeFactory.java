/*
 * Maps a type keyword such as "bool" or "multiline_text" to the matching IItemType constant,
 * comparing exact, case-sensitive strings.
 */
package torrivia.jamyda.utils;

import torrivia.jamyda.interfaces.IItemType;

public class ItemTypeFactory
{
  public static IItemType get(String typeName)
  {
    // Null input gives null rather than an exception.
    if(typeName == null)
      return null;
    if(typeName.equals("bool"))
      return IItemType.BOOL;
    if(typeName.equals("text"))
      return IItemType.TEXT;
    if(typeName.equals("number"))
      return IItemType.NUMBER;
    if(typeName.equals("choice"))
      return IItemType.CHOICE;
    if(typeName.equals("multiline_text"))
      return IItemType.MULTILINE_TEXT;
    if(typeName.equals("file"))
      return IItemType.FILE;
    if(typeName.equals("directory"))
      return IItemType.DIRECTORY;
    // Any unmatched name, including "Bool" or " text", also yields null, so callers must check.
    return null;
  }
}
