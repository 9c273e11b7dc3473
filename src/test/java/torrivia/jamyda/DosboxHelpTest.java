/*
 * Checks that Help in the DOSBox settings form opens the config file found beside the configured
 * DOSBox program. It also checks that the caret is placed in the section of the field that has
 * focus. The setup points jamyda.ini at a link in the work folder with a small config file beside
 * it, and the test then focuses the cycles field before pressing Help.
 */
package torrivia.jamyda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.KeyboardFocusManager;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import torrivia.jamyda.gui.DlgDosBoxSettings;
import torrivia.jamyda.gui.DlgDosboxConfigurations;
import torrivia.jamyda.gui.DlgTextViewer;

/** Help in the settings form shows DOSBox's own config file at the focused variable's section. */
public class DosboxHelpTest extends JamydaTestCase {

	@BeforeClass
	public static void start() throws Exception {
		copyShippedData();
		// the DOSBox program named in the settings, with its config file beside it
		Files.createDirectories(WORK.resolve("dosbox-bin"));
		// The link keeps the program path working while dosbox.conf sits in the same folder as it.
		Files.createSymbolicLink(WORK.resolve("dosbox-bin/dosbox"), Paths.get("/usr/bin/dosbox"));
		write("dosbox-bin/dosbox.conf", "# DOSBox configuration\n\n[sdl]\n# fullscreen: start in fullscreen\n"
				+ "fullscreen=false\noutput=surface\n\n[cpu]\n# core: CPU core used in emulation\n"
				+ "core=auto\ncycles=auto\ncycleup=10\n\n[mixer]\nnosound=false\n");
		String ini = new String(Files.readAllBytes(WORK.resolve("config/jamyda.ini")));
		// This assumes the shipped jamyda.ini holds exactly this dosboxpath line; otherwise the
		// replace changes nothing.
		write("config/jamyda.ini", ini.replace("dosboxpath=/usr/bin/dosbox", "dosboxpath=" + WORK.resolve("dosbox-bin/dosbox")));
		startJamyda();
	}

	@Test
	public void helpShowsFocusedVariablesSection() throws Exception {
		click(frame().getBttDosboxConfigurations());
		DlgDosboxConfigurations configurations = window(DlgDosboxConfigurations.class);
		click(configurations.getBttAdd());
		DlgDosBoxSettings dlg = window(DlgDosBoxSettings.class);
		JTextField cycles = named(dlg, JTextField.class, "cycles");
		edt(() -> {
			// Switches to the second tab first, because cycles sits on that tab and a hidden field
			// cannot take focus.
			find(dlg, JTabbedPane.class, t -> true).get(0).setSelectedIndex(1);
			cycles.requestFocusInWindow();
		});
		// Focus arrives later, through the event queue, so the test waits for it.
		waitUntil("cycles focused", () -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == cycles);

		click(dlg.getBttHelp());
		DlgTextViewer viewer = window(DlgTextViewer.class);
		String text = edt(() -> viewer.getTaContent().getText());
		// Only the sections are shown: the leading comment line and the blank line before [sdl]
		// are dropped, and each section ends with a blank line.
		assertEquals("[sdl]\n# fullscreen: start in fullscreen\nfullscreen=false\noutput=surface\n\n"
				+ "[cpu]\n# core: CPU core used in emulation\ncore=auto\ncycles=auto\ncycleup=10\n\n"
				+ "[mixer]\nnosound=false\n\n", text);
		// the caret stands behind the variables of [cpu]
		int caret = edt(() -> viewer.getTaContent().getCaretPosition());
		// The caret stands right after cycleup=10, before the blank line that ends [cpu]; on
		// failure, the text before the caret is reported.
		assertTrue(text.substring(0, caret), text.substring(0, caret).endsWith("[cpu]\n# core: CPU core used in emulation\ncore=auto\ncycles=auto\ncycleup=10\n"));
	}
}
