/*
 * Controls the application settings dialog, which edits the DosBox executable path and the UI
 * language held in a JamydaData. The path field is re-validated on every key release and caret
 * move, and the result enables or disables Apply. setData fills the path field and the language
 * combo from languageList entries of the form "label;code". getData copies the values back into
 * the same object and tells the user when the language code changed. isApplied reports whether
 * Apply closed the dialog.
 */
package torrivia.jamyda.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JOptionPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import torrivia.jamyda.data.JamydaData;
import torrivia.jamyda.gui.DlgJamydaSettings;
import torrivia.jamyda.utils.DataUtils;
import torrivia.jamyda.utils.GUIFactory;

/**
 * Controller for the dialog to show the options of the {@link JamydaData}
 */
public class CtrlJamydaSettings
{

    /** the dialog */
    private DlgJamydaSettings dialog = new DlgJamydaSettings(GUIFactory.getMainFrame());

    /** the settings data */
    private JamydaData data;

    /** is the action applied? */
    private boolean isApplied;

    /**
     * initializes everything
     */
    public CtrlJamydaSettings()
    {
        dialog.getBttApply().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Apply and Cancel both dispose the dialog; only this flag tells the caller which
                // one was used.
                isApplied = true;
                getDialog().dispose();
            }
        });
        dialog.getBttCancel().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                isApplied = false;
                getDialog().dispose();
            }
        });
        KeyListener keyListener = new KeyAdapter()
        {
            @Override
            public void keyReleased(KeyEvent e)
            {
                onUpdateGUI();
            }

        };
        // The caret listener also catches text changes that fire no key release, such as a mouse
        // paste, so Apply stays in step with the field.
        CaretListener caretListener = new CaretListener()
        {
            public void caretUpdate(CaretEvent e)
            {
                onUpdateGUI();
            }
        };
        dialog.getTfDosboxPath().addKeyListener(keyListener);
        dialog.getTfDosboxPath().addCaretListener(caretListener);
        dialog.getBttBrowseExecutable().setAction(new BrowseAction(false, dialog.getTfDosboxPath()));

        onUpdateGUI();
    }

    /**
     * updates the GUI (enables/disables the apply button)
     */
    private void onUpdateGUI()
    {
        // Apply is enabled only when DataUtils accepts the path field's text as a file name.
        boolean isFullFilled = DataUtils.isFilenameValid(dialog.getTfDosboxPath().getText(), true, false,
                dialog.getTfDosboxPath());
        dialog.getBttApply().setEnabled(isFullFilled);
    }

    /**
     * fills the dialog with the given data, if it is a {@link JamydaData}
     * @param data the data to show
     */
    public void setData(Object data)
    {
        isApplied = false;
        // Clearing data first means a non-JamydaData argument makes getData write nothing and
        // return null.
        this.data = null;
        if (data instanceof JamydaData)
        {
            this.data = (JamydaData) data;
            getDialog().getTfDosboxPath().setText(this.data.getDosboxPath());
            getDialog().getCmbLanguage().removeAllItems();
            int selInd = 0;
            if (this.data.getLanguageList() != null)
            {
                int size = this.data.getLanguageList().size();
                for (int i = 0; i < size; i++)
                {
                    // Each entry is split on ';': part 0 is the combo label, and part 1 is
                    // compared without case against the current language. For example,
                    // "Deutsch;de" is shown as "Deutsch" and selected when the language is "DE".
                    // Entries without ';' are shown but never selected, and if several entries
                    // match, the last one wins.
                    String[] parts = this.data.getLanguageList().get(i).split(";");
                    getDialog().getCmbLanguage().addItem(parts[0]);
                    if (parts.length > 1 && parts[1].equalsIgnoreCase(this.data.getLanguage()))
                    {
                        selInd = i;
                    }
                }
            }
            // With an empty or missing list the combo has no items, so the default index 0 is not
            // applied.
            if (selInd < getDialog().getCmbLanguage().getItemCount())
            {
                getDialog().getCmbLanguage().setSelectedIndex(selInd);
            }
        }
    }

    /**
     * writes the dialog values back into the data
     * @return the updated data
     */
    public Object getData()
    {
        if (data != null)
        {
            data.setDosboxPath(getDialog().getTfDosboxPath().getText());

            String oldLanguage = data.getLanguage();
            int selInd = getDialog().getCmbLanguage().getSelectedIndex();
            // The combo index is used directly on languageList because setData added the items in
            // list order.
            String[] parts = data.getLanguageList().get(selInd).split(";");
            // An entry with no code part leaves the stored language unchanged.
            if (parts.length > 1)
            {
                data.setLanguage(parts[1]);
            }

            // The notice uses case-sensitive equals, so a switch from "de" to "DE" also counts as
            // a change.
            if (!oldLanguage.equals(data.getLanguage()))
            {
                JOptionPane.showMessageDialog(GUIFactory.getMainFrame(),
                        GUIFactory.getBundle().getString("message.language.changed"),
                        GUIFactory.getBundle().getString("title.information"), JOptionPane.INFORMATION_MESSAGE);
            }

        }
        return data;
    }

    /**
     * @return the dialog
     */
    public DlgJamydaSettings getDialog()
    {
        return dialog;
    }

    /**
     * @return whether the action was applied
     */
    public boolean isApplied()
    {
        return isApplied;
    }

}
