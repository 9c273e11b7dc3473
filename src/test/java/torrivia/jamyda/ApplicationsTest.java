/*
 * Drives one application through the dialog from start to end: add it, rename it, open and discard
 * a new one, then delete it. After each step it checks both the list shown in the main window and
 * the properties file kept under config/apps. The steps share one running window and one
 * application, so they must run in this order.
 */
package torrivia.jamyda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import torrivia.jamyda.gui.DlgAppSettings;

/** Add, edit and remove applications through the application dialog. */
public class ApplicationsTest extends JamydaTestCase {

	@BeforeClass
	public static void start() throws Exception {
		copyShippedData();
		// A configuration file named default is put in the dosbox folder; the saved application's
		// dosboxconfigpath is expected to be that name.
		Files.copy(WORK.resolve("config/defaultsettings.xml"), WORK.resolve("config/dosbox/default.xml"));
		// The program only has to exist as a file; its two bytes are never run.
		write("games/PRINCE.EXE", "MZ");
		startJamyda();
	}

	@Test
	public void addEditRemove() throws Exception {
		String program = WORK.resolve("games/PRINCE.EXE").toString();

		// add: OK only once the program exists
		selectCategory("Games");
		click(frame().getBttAddApplication());
		DlgAppSettings dlg = window(DlgAppSettings.class);
		edt(() -> {
			dlg.getTfAppName().setText("Prince");
			dlg.getTfAppPath().setText(program + ".missing");
		});
		// No file exists at this path, so OK stays disabled.
		assertFalse(edt(() -> dlg.getBttApply().isEnabled()));
		edt(() -> {
			dlg.getTfAppPath().setText(program);
			dlg.getChbAddToFavorites().setSelected(true);
			dlg.getTfAdditionalDBCommands().setText("cycles max");
			dlg.getTaRemark().setText("a remark");
		});
		assertTrue(edt(() -> dlg.getBttApply().isEnabled()));
		click(dlg.getBttApply());
		waitUntil("Prince listed", () -> listedApps().equals(Arrays.asList("Prince")));
		// Each key checked here is one that AppData.save writes, with the same value the dialog
		// was given.
		Properties p = readProperties("config/apps/Prince.jamyda");
		assertEquals(program, p.getProperty("apppath"));
		assertEquals("Games", p.getProperty("categorypath"));
		assertEquals("true", p.getProperty("addedtofavorites"));
		assertEquals("cycles max", p.getProperty("additionaldbcommands"));
		assertEquals("default", p.getProperty("dosboxconfigpath"));
		assertEquals("a remark", p.getProperty("remark"));

		// edit: a rename moves the file
		selectApps("Prince");
		click(frame().getBttEditApplication());
		window(DlgAppSettings.class);
		assertEquals("Prince", edt(() -> dlg.getTfAppName().getText()));
		edt(() -> dlg.getTfAppName().setText("Prince of Persia"));
		click(dlg.getBttApply());
		// The rename gives a new file name, since the file name comes from the application name,
		// and the old file must be gone.
		waitUntil("renamed", () -> exists("config/apps/Prince of Persia.jamyda") && !exists("config/apps/Prince.jamyda"));
		assertEquals(program, readProperties("config/apps/Prince of Persia.jamyda").getProperty("apppath"));

		// a dialog closed with its X saves nothing, even after an OK before
		click(frame().getBttAddApplication());
		window(DlgAppSettings.class);
		closeWithX(dlg);
		waitUntil("dialog closed", () -> !dlg.isShowing());
		// An empty task on the event thread lets the events queued by closing run before the list
		// is read.
		edt(() -> null);
		assertEquals(Arrays.asList("Prince of Persia"), listedApps());
		// An application with an empty name would be stored under this file name.
		assertFalse(exists("config/apps/.jamyda"));

		// remove after confirmation (from the list's context menu)
		selectApps("Prince of Persia");
		contextMenu(frame().getLstApplications(), "Delete");
		// The application is removed only after Yes in the confirmation.
		answerYes();
		waitUntil("removed", () -> !exists("config/apps/Prince of Persia.jamyda"));
		waitUntil("list empty", () -> listedApps().equals(Collections.emptyList()));
	}
}
