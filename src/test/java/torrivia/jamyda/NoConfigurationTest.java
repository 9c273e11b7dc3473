/*
 * Removes jamyda.ini and runs the main class on its own thread, so the test thread stays free to
 * answer the message that startup shows. The thread must then end, with the main window never
 * shown.
 */
package torrivia.jamyda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;

import org.junit.Test;

/** Without config/jamyda.ini Jamyda says so and opens no main window. */
public class NoConfigurationTest extends JamydaTestCase {

	@Test
	public void missingIniIsReported() throws Exception {
		copyShippedData();
		Files.delete(WORK.resolve("config/jamyda.ini"));
		Thread main = new Thread(() -> {
			try {
				startJamyda();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		main.start();
		assertEquals("Cannot find: config/jamyda.ini", answerOk());
		// Waits at most 10 seconds, so a hanging startup fails the next check instead of blocking
		// the test.
		main.join(10000);
		assertFalse(main.isAlive());
		assertFalse(frame().isShowing());
	}
}
