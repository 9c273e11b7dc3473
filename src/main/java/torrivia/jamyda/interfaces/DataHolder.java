package torrivia.jamyda.interfaces;

import torrivia.jamyda.data.AbstractData;

/**
 * interface for any object that will hold a data object that is inherited by
 * {@link AppData} or {@link CategoryData}.
 * 
 */
public interface DataHolder {

  /**
   * get the dataholder's data
   * 
   * @return abstract data object
   */
  public AbstractData getData();
}
