package torrivia.jamyda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import torrivia.jamyda.data.DosboxSettingsData;
import torrivia.jamyda.gui.DlgDosBoxSettings;
import torrivia.jamyda.gui.DlgDosboxConfigurations;
import torrivia.jamyda.utils.DataUtils;

/** The generated form has a field per item of every type; OK writes the values and the name. */
public class DosboxSettingsFormTest extends JamydaTestCase {

	@BeforeClass
	public static void start() throws Exception {
		copyShippedData();
		// Holds one item of each type: bool, choice (once with two parts), file, directory,
		// number, text and multiline_text, spread over two groups.
		write("config/dosbox/all.xml", "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n"
				+ "<configfile name=\"all\" dosboxversion=\"0.74\">\n"
				+ " <group name=\"First\">\n"
				+ "  <section name=\"sdl\">\n"
				+ "   <item name=\"fullscreen\" value=\"false\" type=\"bool\"/>\n"
				+ "   <item name=\"priority\" value=\"higher,normal\" type=\"choice\" values=\"lowest,normal,higher,highest\" choices=\"2\"/>\n"
				+ "   <item name=\"mapperfile\" value=\"mapper.map\" type=\"file\"/>\n"
				+ "  </section>\n"
				+ "  <section name=\"dosbox\">\n"
				+ "   <item name=\"machine\" value=\"svga_s3\" type=\"choice\" values=\"cga,svga_s3\"/>\n"
				+ "   <item name=\"captures\" value=\"capture\" type=\"directory\"/>\n"
				+ "   <item name=\"memsize\" value=\"16\" type=\"number\" min=\"1\" max=\"63\"/>\n"
				+ "  </section>\n"
				+ " </group>\n"
				+ " <group name=\"Second\">\n"
				+ "  <section name=\"cpu\"><item name=\"cycles\" value=\"auto\" type=\"text\"/></section>\n"
				+ "  <section name=\"notes\"><item name=\"lines\" value=\"one\" type=\"multiline_text\"/></section>\n"
				+ " </group>\n"
				+ "</configfile>\n");
		startJamyda();
	}

	@Test
	public void formWritesEveryItemType() throws Exception {
		click(frame().getBttDosboxConfigurations());
		DlgDosboxConfigurations configurations = window(DlgDosboxConfigurations.class);
		edt(() -> configurations.getLstConfigurations().setSelectedIndex(0));
		click(configurations.getBttEdit());
		DlgDosBoxSettings dlg = window(DlgDosBoxSettings.class);

		JTabbedPane tabs = find(dlg, JTabbedPane.class, t -> true).get(0);
		// The groups become tabs, in file order.
		assertEquals("First", tabs.getTitleAt(0));
		assertEquals("Second", tabs.getTitleAt(1));
		List<JComboBox> priority = find(dlg, JComboBox.class, c -> "priority".equals(c.getName()));
		// With choices="2", one combo box is shown for each comma-separated part of the value, and
		// both boxes share the item's name.
		assertEquals(2, priority.size());
		edt(() -> {
			named(dlg, JCheckBox.class, "fullscreen").setSelected(true);
			priority.get(0).setSelectedItem("lowest");
			priority.get(1).setSelectedItem("highest");
			named(dlg, JTextField.class, "mapperfile").setText("/tmp/keys.map");
			named(dlg, JComboBox.class, "machine").setSelectedItem("cga");
			named(dlg, JTextField.class, "captures").setText("/tmp/captures");
			// 32 lies within min 1 and max 63.
			named(dlg, JSpinner.class, "memsize").setValue(32);
			named(dlg, JTextField.class, "cycles").setText("max");
			// A line break and a non-ASCII letter must come back unchanged.
			named(dlg, JTextArea.class, "lines").setText("eins\nzwei über");
			dlg.getTfConfigName().setText("edited");
		});
		click(dlg.getBttApply());
		waitUntil("edited listed", () -> edt(() -> configurations.getLstConfigurations().getModel().getSize() == 1
				&& configurations.getLstConfigurations().getModel().getElementAt(0).toString().equals("edited")));
		// Renaming moves the configuration, so the file with the old name is gone.
		assertFalse(exists("config/dosbox/all.xml"));

		DosboxSettingsData saved = DataUtils.loadDBSettings("config/dosbox/edited.xml");
		assertEquals("edited", saved.getName());
		// Each section gives a [name] line, then name=value lines in item order, then a blank
		// line. The two priority parts are joined as lowest,highest, and the group names do not
		// appear.
		assertEquals("[sdl]\nfullscreen=true\npriority=lowest,highest\nmapperfile=/tmp/keys.map\n\n"
				+ "[dosbox]\nmachine=cga\ncaptures=/tmp/captures\nmemsize=32\n\n"
				+ "[cpu]\ncycles=max\n\n[notes]\nlines=eins\nzwei über\n\n", saved.toDosBox());
	}

	@Test
	public void blankNumberAndEmptyFirstPartKeepTheirPlace() throws Exception {
		// This file is written after Jamyda has started, yet it is expected in the list when the
		// dialog opens.
		write("config/dosbox/blank.xml", "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n"
				+ "<configfile name=\"blank\" dosboxversion=\"0.74\">\n <group name=\"General\">\n"
				+ "  <section name=\"sdl\"><item name=\"priority\" value=\",normal\" type=\"choice\" values=\",lower,normal\" choices=\"2\"/></section>\n"
				+ "  <section name=\"dosbox\"><item name=\"memsize\" value=\"\" type=\"number\" min=\"1\" max=\"63\"/></section>\n"
				+ " </group>\n</configfile>\n");
		click(frame().getBttDosboxConfigurations());
		DlgDosboxConfigurations configurations = window(DlgDosboxConfigurations.class);
		edt(() -> {
			// The test order is not fixed, so the list may also hold all or edited; blank is
			// therefore found by name.
			for (int i = 0; i < configurations.getLstConfigurations().getModel().getSize(); i++) {
				if (configurations.getLstConfigurations().getModel().getElementAt(i).toString().equals("blank")) {
					configurations.getLstConfigurations().setSelectedIndex(i);
				}
			}
		});
		click(configurations.getBttEdit());
		DlgDosBoxSettings dlg = window(DlgDosBoxSettings.class);
		// An empty number value shows the minimum, 1.
		assertEquals(1, edt(() -> named(dlg, JSpinner.class, "memsize").getValue()));
		click(dlg.getBttApply());
		waitUntil("form closed", () -> !dlg.isShowing());
		click(configurations.getBttApply());
		waitUntil("closed", () -> !configurations.isShowing());
		String saved = DataUtils.loadDBSettings("config/dosbox/blank.xml").toDosBox();
		// Deleted before the check, so the other test's one-entry list still holds if it runs
		// later.
		Files.delete(WORK.resolve("config/dosbox/blank.xml"));
		// The empty first part stays in ",normal", while memsize is written as the 1 the spinner
		// showed.
		assertEquals("[sdl]\npriority=,normal\n\n[dosbox]\nmemsize=1\n\n", saved);
	}
}
