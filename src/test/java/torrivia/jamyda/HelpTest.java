/*
 * Opens the About dialog and waits for the help page and the version history to appear in its two
 * panes.
 */
package torrivia.jamyda;

import org.junit.BeforeClass;
import org.junit.Test;

import torrivia.jamyda.gui.DlgHTMLViewer;

/** The help dialog shows help/index_en.html and jamyda-history.txt. */
public class HelpTest extends JamydaTestCase {

	@BeforeClass
	public static void start() throws Exception {
		copyShippedData();
		startJamyda();
	}

	@Test
	public void helpAndVersionHistory() throws Exception {
		click(frame().getBttAbout());
		DlgHTMLViewer dlg = window(DlgHTMLViewer.class);
		// The whole text of the document is read, not its HTML, and the test waits because it may
		// load later.
		waitUntil("help shown", () -> edt(() -> dlg.getTpContent().getDocument().getText(0,
				dlg.getTpContent().getDocument().getLength())).contains("Jamyda keeps a catalogue of DOS programs"));
		waitUntil("history shown", () -> edt(() -> dlg.getTpVersionHistory().getText()).startsWith("Jamyda version history"));
		click(button(dlg, "OK"));
	}
}
