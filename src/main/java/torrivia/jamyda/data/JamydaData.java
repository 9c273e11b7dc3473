package torrivia.jamyda.data;

import java.awt.Rectangle;
import java.util.List;

/**
 * All application information
 */
public class JamydaData {
	private String dosboxPath;
	private String defaultAppSettingsFilename;
	private String dosboxConfigFilename;
	private String language;
	private List<String> languageList;
	private String advancedJamydaSettingsFilename;
	private Rectangle lastMainFrameBounds;
	private int lastDividerLocation;
	
	/**
	 * gets path to dosbox directory
	 * @return the dosboxPath
	 */
	public String getDosboxPath() {
		return dosboxPath;
	}
	/**
	 * sets path to dosbox
	 * @param dosboxPath the dosboxPath to set
	 */
	public void setDosboxPath(String dosboxPath) {
		this.dosboxPath = dosboxPath;
	}
	/**
	 * gets filename of default Dosbox config file
	 * @return the defaultAppSettingsFilename
	 */
	public String getDefaultAppSettingsFilename() {
		return defaultAppSettingsFilename;
	}
	/**
	 * sets filename of default dosbox config file
	 * @param defaultAppSettingsFilename the defaultAppSettingsFilename to set
	 */
	public void setDefaultAppSettingsFilename(String defaultAppSettingsFilename) {
		this.defaultAppSettingsFilename = defaultAppSettingsFilename;
	}
	/**
	 * gets filename of user dosbox config file
	 * @return the dosboxConfigFilename
	 */
	public String getDosboxConfigFilename() {
		return dosboxConfigFilename;
	}
	/**
	 * sets filename of user dosbox config file
	 * @param dosboxConfigFilename the dosboxConfigFilename to set
	 */
	public void setDosboxConfigFilename(String dosboxConfigFilename) {
		this.dosboxConfigFilename = dosboxConfigFilename;
	}
	/**
	 * gets current selected/used language filename 
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}
	/**
	 * sets current selected/used language filename 
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}
	/**
	 * Gets list of available language
	 * @return the languageList
	 */
	public List<String> getLanguageList() {
		return languageList;
	}
	/**
	 * Sets list of available language
	 * @param languageList the languageList to set
	 */
	public void setLanguageList(List<String> languageList) {
		this.languageList = languageList;
	}
	/**
	 * @return the advancedJamydaSettingsFilename
	 */
	public String getAdvancedJamydaSettingsFilename() {
		return advancedJamydaSettingsFilename;
	}
	/**
	 * @param advancedJamydaSettingsFilename the advancedJamydaSettingsFilename to set
	 */
	public void setAdvancedJamydaSettingsFilename(
			String advancedJamydaSettingsFilename) {
		this.advancedJamydaSettingsFilename = advancedJamydaSettingsFilename;
	}
	/**
	 * @return the lastMainFrameBounds
	 */
	public Rectangle getLastMainFrameBounds() {
		return lastMainFrameBounds;
	}
	/**
	 * @param lastMainFrameBounds the lastMainFrameBounds to set
	 */
	public void setLastMainFrameBounds(Rectangle lastMainFrameBounds) {
		this.lastMainFrameBounds = lastMainFrameBounds;
	}
	/**
	 * @return the lastDividerLocation
	 */
	public int getLastDividerLocation() {
		return lastDividerLocation;
	}
	/**
	 * @param lastDividerLocation the lastDividerLocation to set
	 */
	public void setLastDividerLocation(int lastDividerLocation) {
		this.lastDividerLocation = lastDividerLocation;
	}
	
	

}
