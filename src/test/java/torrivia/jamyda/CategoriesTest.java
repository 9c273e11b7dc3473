package torrivia.jamyda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import torrivia.jamyda.controller.MainController;
import torrivia.jamyda.gui.DlgEditString;

/** Add, rename and delete categories; their applications follow. */
public class CategoriesTest extends JamydaTestCase {

	@BeforeClass
	public static void start() throws Exception {
		copyShippedData();
		writeApp("Chess", "categorypath=Games");
		// A dot separates levels: Pong is in Arcade below Games.
		writeApp("Pong", "categorypath=Games.Arcade");
		startJamyda();
	}

	/** Presses the toolbar button and answers the name dialog with OK. */
	private static void nameWith(javax.swing.AbstractButton toolbarButton, String name) throws Exception {
		click(toolbarButton);
		DlgEditString dlg = window(DlgEditString.class);
		edt(() -> dlg.setText(name));
		click(button(dlg, "OK"));
		// Waits so the next step sees the tree after OK was handled.
		waitUntil("dialog closed", () -> !dlg.isShowing());
	}

	@Test
	public void addRenameDelete() throws Exception {
		// All and Favorites cannot be edited or deleted; a category added there is a top level one
		selectCategory("Favorites");
		assertFalse(frame().getBttEditCategory().isEnabled());
		assertFalse(frame().getBttDeleteCategory().isEnabled());
		nameWith(frame().getBttAddCategory(), "Sports");
		selectCategory("Games");
		nameWith(frame().getBttAddCategory(), "Arcade");
		// Arcade already exists through Pong, so adding it again under Games shows one row, not
		// two. Sports, added with Favorites selected, ends up at top level.
		assertEquals(Arrays.asList("All", "Favorites", "Games", "  Arcade", "Sports", "Tools"), treeRows());

		// a rename takes the applications of the category and its subcategories along
		selectCategory("Games");
		nameWith(frame().getBttEditCategory(), "Classics");
		assertEquals(Arrays.asList("All", "Favorites", "Classics", "  Arcade", "Sports", "Tools"), treeRows());
		assertEquals("Classics", readProperties("config/apps/Chess.jamyda").getProperty("categorypath"));
		assertEquals("Classics.Arcade", readProperties("config/apps/Pong.jamyda").getProperty("categorypath"));
		selectCategory("Arcade");
		assertEquals(Arrays.asList("Pong"), listedApps());

		// a deleted subcategory: its applications lose it, the parent stays selected
		click(frame().getBttDeleteCategory());
		answerYes();
		waitUntil("Arcade deleted", () -> !treeRows().contains("  Arcade"));
		assertEquals("Classics", edt(() -> MainController.getInstance().getSelectedCategory().getName()));
		assertEquals(Arrays.asList("Chess"), listedApps());
		// The key is removed from the file, not left with an empty value.
		assertNull(readProperties("config/apps/Pong.jamyda").getProperty("categorypath"));

		// a deleted top level category (from the tree's context menu): nothing stays selected
		contextMenu(frame().getTree(), "Delete");
		answerYes();
		waitUntil("Classics deleted", () -> !treeRows().contains("Classics"));
		assertNull(edt(() -> MainController.getInstance().getSelectedCategory()));
		assertEquals(Collections.emptyList(), listedApps());
		assertNull(readProperties("config/apps/Chess.jamyda").getProperty("categorypath"));
		assertEquals(Arrays.asList("All", "Favorites", "Sports", "Tools"), treeRows());
	}
}
