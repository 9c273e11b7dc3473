/*
 * Starts Jamyda once on a fresh copy of the shipped data, with a German language entry added to
 * jamyda.ini and two empty files under bin/ to use as DOSBox paths. The test then works the
 * settings dialog: Apply stays disabled for a path with no file, applying an existing path
 * together with Deutsch stores both, and closing the dialog with its X drops an edit.
 */
package torrivia.jamyda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.BeforeClass;
import org.junit.Test;

import torrivia.jamyda.controller.MainController;
import torrivia.jamyda.gui.DlgJamydaSettings;
import torrivia.jamyda.utils.GUIFactory;

/** The DOSBox path (OK only for an existing file) and the language. */
public class JamydaSettingsTest extends JamydaTestCase {

	@BeforeClass
	public static void start() throws Exception {
		copyShippedData();
		// Adds a Deutsch item to the language choice, which the test expects to store as de.
		Files.write(WORK.resolve("config/jamyda.ini"), "lang_2=Deutsch;de\n".getBytes(), StandardOpenOption.APPEND);
		// The files stay empty, since only their existence counts for enabling Apply.
		write("bin/mydosbox", "");
		write("bin/otherdosbox", "");
		startJamyda();
	}

	@Test
	public void dosboxPathAndLanguage() throws Exception {
		String myDosbox = WORK.resolve("bin/mydosbox").toString();
		click(frame().getBttSettings());
		DlgJamydaSettings dlg = window(DlgJamydaSettings.class);
		// Both values come from the shipped jamyda.ini.
		assertEquals("/usr/bin/dosbox", edt(() -> dlg.getTfDosboxPath().getText()));
		assertEquals("English", edt(() -> dlg.getCmbLanguage().getSelectedItem()));
		// bin/nodosbox is never written, so Apply must stay disabled.
		edt(() -> dlg.getTfDosboxPath().setText(WORK.resolve("bin/nodosbox").toString()));
		assertFalse(edt(() -> dlg.getBttApply().isEnabled()));
		edt(() -> {
			dlg.getTfDosboxPath().setText(myDosbox);
			dlg.getCmbLanguage().setSelectedItem("Deutsch");
		});
		assertTrue(edt(() -> dlg.getBttApply().isEnabled()));
		click(dlg.getBttApply());
		assertEquals(GUIFactory.getBundle().getString("message.language.changed"), answerOk());
		// The apply may finish only after the message is answered, so the language is polled
		// rather than read once.
		waitUntil("applied", () -> "de".equals(MainController.getInstance().getJamydaData().getLanguage()));
		assertEquals(myDosbox, MainController.getInstance().getJamydaData().getDosboxPath());

		// closed with its X: nothing changes
		click(frame().getBttSettings());
		window(DlgJamydaSettings.class);
		edt(() -> dlg.getTfDosboxPath().setText(WORK.resolve("bin/otherdosbox").toString()));
		closeWithX(dlg);
		waitUntil("closed", () -> !dlg.isShowing());
		// Waits until every event queued before this one has run, so no late close handling
		// changes the path after the check.
		edt(() -> null);
		assertEquals(myDosbox, MainController.getInstance().getJamydaData().getDosboxPath());
	}
}
