/*
 * Prepares a DOSBox config named with a space, a batch file that writes the JAMYDA variable to
 * OUT.TXT, and two applications: Runner, whose extra DOSBox command sets that variable, and Gone,
 * whose batch file is never written. doubleClick shows every application, selects one and sends a
 * double click onto its list cell. The tests then poll for the files that the real DOSBox run
 * leaves behind, or answer the error message.
 */
package torrivia.jamyda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import torrivia.jamyda.utils.GUIFactory;

/** A double click starts the application in the real DOSBox. */
public class LaunchTest extends JamydaTestCase {

	@BeforeClass
	public static void start() throws Exception {
		copyShippedData();
		// The test later expects Jamyda to write this config as my_config.conf, with the space
		// turned into an underscore.
		Files.copy(WORK.resolve("config/defaultsettings.xml"), WORK.resolve("config/dosbox/my config.xml"));
		write("my games/RUN.BAT", "echo %JAMYDA% > OUT.TXT\r\nexit\r\n");
		writeApp("Runner", "apppath=" + WORK.resolve("my games/RUN.BAT"), "dosboxconfigpath=my config",
				"additionaldbcommands=SET JAMYDA=started");
		// GONE.BAT is never written, so launching Gone must fail.
		writeApp("Gone", "apppath=" + WORK.resolve("my games/GONE.BAT"), "dosboxconfigpath=my config");
		startJamyda();
	}

	/** Double-clicks the application in the list. */
	private static void doubleClick(String app) {
		selectCategory("All");
		selectApps(app);
		// indexOf gives -1 when the application is not listed.
		int index = listedApps().indexOf(app);
		// The click is only queued, because a failed launch opens a modal message that would block
		// the test thread.
		SwingUtilities.invokeLater(() -> {
			Rectangle r = frame().getLstApplications().getCellBounds(index, index);
			frame().getLstApplications().dispatchEvent(new MouseEvent(frame().getLstApplications(), MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, r.x + 5, r.y + 5, 2, false, MouseEvent.BUTTON1));
		});
	}

	@Test
	public void doubleClickRunsProgramInDosbox() throws Exception {
		doubleClick("Runner");
		waitUntil("DOSBox ran RUN.BAT", () -> exists("my games/OUT.TXT"));
		// The echo output ends with a space and a line break, so the text is trimmed before it is
		// compared with started.
		waitUntil("OUT.TXT written", () -> read("my games/OUT.TXT").trim().equals("started"));
		String conf = read("config/dosbox/my_config.conf");
		assertTrue(conf, conf.startsWith("[sdl]\nfullscreen=false\n"));
		assertTrue(conf, conf.contains("[cpu]\ncore=auto\ncycles=auto\n"));
	}

	@Test
	public void missingProgramIsReported() throws Exception {
		doubleClick("Gone");
		assertEquals(GUIFactory.getBundle().getString("message.error.launch.app.path.invalid"), answerOk());
	}

	private static String read(String path) {
		try {
			return new String(Files.readAllBytes(WORK.resolve(path)));
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}
}
