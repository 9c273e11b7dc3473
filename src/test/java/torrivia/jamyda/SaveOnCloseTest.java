package torrivia.jamyda;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.WindowConstants;

import org.junit.BeforeClass;
import org.junit.Test;

import torrivia.jamyda.controller.MainController;
import torrivia.jamyda.data.CategoryData;
import torrivia.jamyda.utils.DataUtils;

/** Closing the main window writes jamyda.ini and the categories file. */
public class SaveOnCloseTest extends JamydaTestCase {

	@BeforeClass
	public static void start() throws Exception {
		copyShippedData();
		startJamyda();
	}

	@Test
	public void closingWritesSettingsAndCategories() throws Exception {
		edt(() -> {
			// A name with a non-ASCII letter checks that the categories file keeps it through
			// writing and reloading.
			MainController.getInstance().getCategoryList().add(new CategoryData("Spiele für Kinder", null));
			MainController.getInstance().getJamydaData().setLanguage("de");
			frame().setBounds(new Rectangle(10, 20, 700, 500));
			frame().getSplitPane().setDividerLocation(250);
			// the test JVM goes on: the window is disposed instead of ending the program
			frame().setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		});
		closeWithX(frame());
		waitUntil("closed", () -> !frame().isShowing());

		// the bounds and divider as the window has them (without a window manager X may keep the first ones)
		Rectangle r = edt(() -> frame().getBounds());
		int divider = edt(() -> frame().getSplitPane().getDividerLocation());
		Properties ini = readProperties("config/jamyda.ini");
		// dosboxpath is expected as shipped, since closing does not change it.
		assertEquals(Arrays.asList("/usr/bin/dosbox", "de", "" + r.x, "" + r.y, "" + r.width, "" + r.height, "" + divider),
				Arrays.asList(ini.getProperty("dosboxpath"), ini.getProperty("language"), ini.getProperty("appX"),
						ini.getProperty("appY"), ini.getProperty("appWidth"), ini.getProperty("appHeight"),
						ini.getProperty("appDivLoc")));
		List<String> categories = new ArrayList<String>();
		for (CategoryData c : DataUtils.loadAdvancedJamydaSettings("config/categories.xml")) {
			categories.add(c.getName());
		}
		// The new category follows the shipped ones, and "All" and "Favorites" from the tree are
		// not written to the file.
		assertEquals(Arrays.asList("Games", "Tools", "Spiele für Kinder"), categories);
	}
}
