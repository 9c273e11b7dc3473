/*
 * Raises an exception through ExceptionHandler and checks the dialog that shows it. The dialog
 * must show the exception's message line, and its copy button must put that line and the stack
 * trace on the system clipboard.
 */
package torrivia.jamyda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import org.junit.BeforeClass;
import org.junit.Test;

import torrivia.jamyda.controller.ExceptionHandler;
import torrivia.jamyda.gui.DlgException;

/** An exception is shown with its stack trace, which can be copied to the clipboard. */
public class ExceptionTest extends JamydaTestCase {

	@BeforeClass
	public static void start() throws Exception {
		copyShippedData();
		startJamyda();
	}

	@Test
	public void exceptionDialogCopiesMessageAndTrace() throws Exception {
		IllegalStateException e = new IllegalStateException("something broke");
		// Runs on its own thread, leaving the test thread free to find and press the dialog's
		// buttons.
		new Thread(() -> ExceptionHandler.handleException(e)).start();
		DlgException dlg = window(DlgException.class);
		assertEquals("java.lang.IllegalStateException: something broke", edt(() -> dlg.getTfMessage().getText()));
		click(button(dlg, "Copy to clipboard"));
		// The copied text starts with the exception's toString and a blank line.
		waitUntil("copied", () -> clipboard().startsWith("java.lang.IllegalStateException: something broke\n\n"));
		// Each trace frame follows on its own line, indented by two spaces.
		assertTrue(clipboard(), clipboard().contains("  " + e.getStackTrace()[0] + "\n"));
		click(button(dlg, "OK"));
	}

	private static String clipboard() {
		// String.valueOf turns a missing clipboard value into text instead of failing.
		return edt(() -> String.valueOf(Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)));
	}
}
