package torrivia.jamyda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import torrivia.jamyda.gui.DlgAppSettings;
import torrivia.jamyda.gui.DlgDosBoxSettings;
import torrivia.jamyda.gui.DlgDosboxConfigurations;
import torrivia.jamyda.utils.DataUtils;

/** The DOSBox configurations dialog, from the toolbar and from the application dialog. */
public class DosboxConfigurationsTest extends JamydaTestCase {

	@BeforeClass
	public static void start() throws Exception {
		copyShippedData();
		startJamyda();
	}

	private static List<String> listed(JList list) {
		return edt(() -> {
			List<String> names = new ArrayList<String>();
			for (int i = 0; i < list.getModel().getSize(); i++) {
				names.add(list.getModel().getElementAt(i).toString());
			}
			return names;
		});
	}

	private static boolean fullscreen(String configuration) {
		// Reads the file on disk, not the form's state.
		return DataUtils.loadDBSettings("config/dosbox/" + configuration + ".xml").toDosBox().contains("fullscreen=true");
	}

	/** waits for the settings form, sets fullscreen and the name, and presses OK */
	private static void applyForm(DlgDosBoxSettings settings, boolean fullscreen, String name) throws Exception {
		window(DlgDosBoxSettings.class);
		edt(() -> {
			named(settings, JCheckBox.class, "fullscreen").setSelected(fullscreen);
			settings.getTfConfigName().setText(name);
		});
		click(settings.getBttApply());
	}

	@Test
	public void addDuplicateDeleteAndChooseFromAppDialog() throws Exception {
		click(frame().getBttDosboxConfigurations());
		DlgDosboxConfigurations dlg = window(DlgDosboxConfigurations.class);
		JList list = dlg.getLstConfigurations();
		// Empty at first, because this class puts no configuration into config/dosbox.
		assertEquals(Arrays.asList(), listed(list));

		// add: a copy of the default settings, under a name with a dot
		click(dlg.getBttAdd());
		DlgDosBoxSettings settings = window(DlgDosBoxSettings.class);
		assertEquals("default", edt(() -> settings.getTfConfigName().getText()));
		// typing the name of an empty folder in the working folder leaves that folder alone
		Files.createDirectory(WORK.resolve("capture"));
		edt(() -> {
			settings.getTfConfigName().setText("capture");
			// setText fires no key listeners, so a key release is sent for the name field to react
			// as it does on typing.
			settings.getTfConfigName().dispatchEvent(new KeyEvent(settings.getTfConfigName(), KeyEvent.KEY_RELEASED,
					System.currentTimeMillis(), 0, KeyEvent.VK_E, 'e'));
		});
		assertTrue(exists("capture"));
		// The dot stays part of the name, and the file is v1.2.xml.
		edt(() -> settings.getTfConfigName().setText("v1.2"));
		click(settings.getBttApply());
		waitUntil("v1.2 listed", () -> listed(list).equals(Arrays.asList("v1.2")));
		assertEquals("v1.2", DataUtils.loadDBSettings("config/dosbox/v1.2.xml").getName());
		assertEquals(DataUtils.loadDBSettings("config/defaultsettings.xml").toDosBox(),
				DataUtils.loadDBSettings("config/dosbox/v1.2.xml").toDosBox());

		// a form closed with its X writes nothing, even after an OK before
		click(dlg.getBttAdd());
		// The same form instance shows again, so settings still refers to it.
		window(DlgDosBoxSettings.class);
		closeWithX(settings);
		waitUntil("form closed", () -> !settings.isShowing());
		edt(() -> null);
		assertEquals(Arrays.asList("v1.2"), listed(list));

		// a new one under a name in use replaces that one only after confirmation
		click(dlg.getBttAdd());
		applyForm(settings, true, "v1.2");
		answerYes();
		waitUntil("v1.2 replaced", () -> fullscreen("v1.2"));

		// duplicate, twice: the first copy stays
		edt(() -> list.setSelectedIndex(0));
		click(dlg.getBttDuplicate());
		waitUntil("copy listed", () -> listed(list).equals(Arrays.asList("Copy of v1.2", "v1.2")));
		// Index 1 is v1.2 again. Its first copy name is taken, so another "Copy of" is put in
		// front instead of overwriting that copy.
		edt(() -> list.setSelectedIndex(1));
		click(dlg.getBttDuplicate());
		waitUntil("second copy listed", () -> listed(list).equals(Arrays.asList("Copy of Copy of v1.2", "Copy of v1.2", "v1.2")));

		// a rename onto another configuration's name asks first; No keeps both
		edt(() -> list.setSelectedIndex(0));
		click(dlg.getBttEdit());
		applyForm(settings, false, "v1.2");
		click(button(optionPane(), UIManager.getString("OptionPane.noButtonText")));
		waitUntil("form closed", () -> !settings.isShowing());
		assertEquals(Arrays.asList("Copy of Copy of v1.2", "Copy of v1.2", "v1.2"), listed(list));
		// v1.2 keeps the fullscreen it got when it was replaced.
		assertTrue(fullscreen("v1.2"));

		// delete after confirmation
		edt(() -> list.setSelectedIndices(new int[] { 0, 2 }));
		click(dlg.getBttDelete());
		answerYes();
		waitUntil("v1.2 deleted", () -> listed(list).equals(Arrays.asList("Copy of v1.2")));
		assertFalse(exists("config/dosbox/v1.2.xml"));
		click(dlg.getBttApply());
		waitUntil("closed", () -> !dlg.isShowing());

		// from the application dialog: the chosen configuration is selected in its combo box
		Files.copy(WORK.resolve("config/defaultsettings.xml"), WORK.resolve("config/dosbox/Another.xml"));
		click(frame().getBttAddApplication());
		DlgAppSettings app = window(DlgAppSettings.class);
		click(app.getBttOpenDosboxConfigurations());
		// The reopened dialog is the same instance, so list shows its entries.
		window(DlgDosboxConfigurations.class);
		waitUntil("both listed", () -> listed(list).equals(Arrays.asList("Another", "Copy of v1.2")));
		edt(() -> list.setSelectedIndex(1));
		click(dlg.getBttApply());
		// String.valueOf, since the combo box's items need not be strings.
		waitUntil("chosen", () -> "Copy of v1.2".equals(String.valueOf(edt(() -> app.getCmbDosBoxSettings().getSelectedItem()))));
		click(app.getBttCancel());
	}
}
