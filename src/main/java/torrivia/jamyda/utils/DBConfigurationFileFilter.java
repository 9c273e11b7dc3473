package torrivia.jamyda.utils;

import java.io.File;
import java.io.FileFilter;

import torrivia.jamyda.data.AppConstants;

/**
 * file filter for the dosbox configurations: the XML files of the dosbox
 * configuration folder
 * 
 */
public class DBConfigurationFileFilter implements FileFilter {

  public boolean accept(File file) {
    return file.isFile() && file.getName().endsWith(AppConstants.FILE_SUFFIX_XML);
  }
}
