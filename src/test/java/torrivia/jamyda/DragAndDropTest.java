/*
 * Drags list rows onto tree rows with a real mouse through java.awt.Robot. After each drag it
 * checks the category stored in each application's file. A drag onto a category moves the whole
 * selection, while a drag onto Favorites changes nothing.
 */
package torrivia.jamyda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Applications dragged from the list onto a category get that category. */
public class DragAndDropTest extends JamydaTestCase {

	@BeforeClass
	public static void start() throws Exception {
		copyShippedData();
		// These applications start without a category.
		writeApp("Alpha");
		writeApp("Beta");
		writeApp("Gamma");
		startJamyda();
	}

	/** Drags the list's selection with the mouse onto the tree row of the category. */
	private static void drag(String app, String category) throws Exception {
		int index = listedApps().indexOf(app);
		// Robot works in screen coordinates, so the cell's centre is converted into them.
		Point from = edt(() -> centre(frame().getLstApplications(), frame().getLstApplications().getCellBounds(index, index)));
		Point to = edt(() -> {
			for (int i = 0; i < frame().getTree().getRowCount(); i++) {
				if (category.equals(frame().getTree().getPathForRow(i).getLastPathComponent().toString())) {
					return centre(frame().getTree(), frame().getTree().getRowBounds(i));
				}
			}
			// No row of the tree shows that category.
			throw new AssertionError(category);
		});
		Robot robot = new Robot();
		// Waits 20 ms after each Robot event.
		robot.setAutoDelay(20);
		robot.mouseMove(from.x, from.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 1; i <= 20; i++) {
			// Moving in 20 steps lets Swing see a drag gesture. For example, from x=100 to x=300,
			// step 5 gives 100 + 200*5/20 = 150, and step 20 lands exactly on 300.
			robot.mouseMove(from.x + (to.x - from.x) * i / 20, from.y + (to.y - from.y) * i / 20);
		}
		// The pause over the target lets the drop register before the release.
		robot.delay(300);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.delay(300);
		robot.waitForIdle();
	}

	private static Point centre(JComponent c, Rectangle r) {
		Point p = new Point((int) r.getCenterX(), (int) r.getCenterY());
		SwingUtilities.convertPointToScreen(p, c);
		return p;
	}

	@Test
	public void dropMovesAppsToCategory() throws Exception {
		selectCategory("All");
		selectApps("Alpha", "Beta");
		drag("Alpha", "Tools");
		// Beta was not under the mouse, but it moves along because it was selected.
		waitUntil("moved", () -> "Tools".equals(categoryOf("Beta")));
		assertEquals("Tools", categoryOf("Alpha"));
		selectCategory("Tools");
		assertEquals(Arrays.asList("Alpha", "Beta"), listedApps());

		// Favorites is no category to move to
		selectCategory("All");
		selectApps("Gamma");
		drag("Gamma", "Favorites");
		// The key stays absent, so null is returned.
		assertNull(categoryOf("Gamma"));
	}

	private static String categoryOf(String app) {
		try {
			return readProperties("config/apps/" + app + ".jamyda").getProperty("categorypath");
		} catch (java.io.IOException e) {
			// IOException is wrapped so the method can be used inside waitUntil lambdas.
			throw new RuntimeException(e);
		}
	}
}
