/*
 * Checks that the All, Favorites and Games entries of the tree each list only their own
 * applications, sorted by name.
 */
package torrivia.jamyda;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** All, Favorites and a category each list their applications, sorted. */
public class BrowseTest extends JamydaTestCase {

	@BeforeClass
	public static void start() throws Exception {
		copyShippedData();
		writeApp("Doom", "categorypath=Games", "addedtofavorites=true");
		writeApp("Arj", "categorypath=Tools");
		writeApp("Commander Keen", "categorypath=Games");
		// Has no .jamyda suffix, so it must not be loaded as an application.
		write("config/apps/notes.txt", "appname=Not an application\n");
		startJamyda();
	}

	@Test
	public void eachCategoryListsItsApplications() throws Exception {
		selectCategory("All");
		// Sorted by name, as compareTo orders AppData.
		assertEquals(Arrays.asList("Arj", "Commander Keen", "Doom"), listedApps());
		selectCategory("Favorites");
		assertEquals(Arrays.asList("Doom"), listedApps());
		selectCategory("Games");
		assertEquals(Arrays.asList("Commander Keen", "Doom"), listedApps());
	}
}
