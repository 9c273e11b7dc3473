package torrivia.jamyda.controller;

import torrivia.jamyda.gui.DlgException;
import torrivia.jamyda.utils.GUIFactory;

/**
 * This class takes an exception and logs it and shows a corresponding dialog to the user
 */
public class ExceptionHandler
{
    /** the dialog for the exception */
    private static DlgException dlgException = new DlgException(GUIFactory.getMainFrame());

    /**
     * handles an exception: prints stack trace and shows exception-message in a {@link DlgException}
     * @param e exception to pretty print
     */
    public static void handleException(Throwable e)
    {
        dlgException.getTfMessage().setText(e.toString());
        String stackTrace = "";
        if (e.getStackTrace() != null)
        {
            int count = e.getStackTrace().length;
            for (int i = 0; i < count; i++)
            {
                stackTrace += "  " + e.getStackTrace()[i] + "\n";
            }
        }
        System.out.println(e.toString() + "\n" + stackTrace);
        dlgException.getTaStackTrace().setText(stackTrace);
        dlgException.getTaStackTrace().setCaretPosition(0);
        dlgException.setVisible(true);
    }
}
