/*
 * Lets the icon chooser show folders and GIF, JPG, JPEG and PNG files, matched by file suffix, and
 * names those four suffixes as its description.
 */
package torrivia.jamyda.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import torrivia.jamyda.data.AppConstants;

/**
 * file filter of the icon chooser: folders and image files
 * 
 */
public class IconFileFilter extends FileFilter {

  @Override
  public boolean accept(File file) {
    // The name is lowercased before it is matched, so the case of the file name makes no
    // difference.
    String name = file.getName().toLowerCase();
    // Directories are always accepted so that the chooser can still open folders.
    return file.isDirectory() || name.endsWith(AppConstants.FILE_SUFFIX_GIF)
        || name.endsWith(AppConstants.FILE_SUFFIX_JPG) || name.endsWith(AppConstants.FILE_SUFFIX_JPEG)
        || name.endsWith(AppConstants.FILE_SUFFIX_PNG);
  }

  @Override
  public String getDescription() {
    return "*" + AppConstants.FILE_SUFFIX_GIF + ", *" + AppConstants.FILE_SUFFIX_JPG + ", *"
        + AppConstants.FILE_SUFFIX_JPEG + ", *" + AppConstants.FILE_SUFFIX_PNG;
  }
}
