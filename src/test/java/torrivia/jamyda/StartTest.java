/*
 * Starts Jamyda once on a fresh copy of the shipped data and checks the main window. It must show
 * the four category rows, the bounds 0, 0, 640 by 480, and the divider at 180, all taken from the
 * shipped settings.
 */
package torrivia.jamyda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The main window opens with the shipped data. */
public class StartTest extends JamydaTestCase {

	@BeforeClass
	public static void start() throws Exception {
		copyShippedData();
		startJamyda();
	}

	@Test
	public void mainWindowShowsCategoriesWithBoundsFromIni() throws Exception {
		assertTrue(frame().isShowing());
		assertEquals(Arrays.asList("All", "Favorites", "Games", "Tools"), treeRows());
		assertEquals(new Rectangle(0, 0, 640, 480), edt(() -> frame().getBounds()));
		assertEquals(180, (int) edt(() -> frame().getSplitPane().getDividerLocation()));
	}
}
