package torrivia.jamyda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;

import torrivia.jamyda.gui.MainFrame;
import torrivia.jamyda.utils.GUIFactory;

/**
 * Starts Jamyda as its main class does, in the working folder of this test JVM
 * (one JVM a test class, see pom.xml) on a fresh copy of the shipped data, and
 * answers its dialogs from the test thread.
 */
public abstract class JamydaTestCase {

	/** the working folder: Jamyda reads and writes relative to it */
	protected static final Path WORK = Paths.get("").toAbsolutePath();

	/** exceptions that reached the event thread uncaught */
	private static final List<Throwable> UNCAUGHT = new ArrayList<Throwable>();

	/** Replaces the working folder's content by the shipped config/, help/ and jamyda-history.txt. */
	protected static void copyShippedData() throws IOException {
		// Set by the build and names the folder holding the shipped data.
		Path root = Paths.get(System.getProperty("jamyda.root"));
		try (Stream<Path> old = Files.walk(WORK)) {
			// Reverse order deletes files before their folders. The working folder itself stays.
			old.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(WORK)).forEach(p -> p.toFile().delete());
		}
		for (String name : new String[] { "config", "help", "jamyda-history.txt" }) {
			try (Stream<Path> files = Files.walk(root.resolve(name))) {
				// The walk yields each folder before its content, so copying a folder creates it
				// empty before its files arrive.
				for (Path p : (Iterable<Path>) files::iterator) {
					Files.copy(p, WORK.resolve(root.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		// Uncaught exceptions, those on the event thread included, end up here and fail the test
		// in noUncaughtExceptions.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> UNCAUGHT.add(e));
	}

	/** Starts Jamyda with its main class. */
	protected static void startJamyda() throws Exception {
		// Called by reflection, since a class in the unnamed package cannot be imported from a
		// named one.
		Class.forName("Jamyda").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
	}

	@After
	public void noUncaughtExceptions() {
		// Checked after each test. The list is never cleared, so one exception also fails every
		// later test of the class.
		assertEquals("uncaught exceptions", new ArrayList<Throwable>(), UNCAUGHT);
	}

	protected static MainFrame frame() {
		return GUIFactory.getMainFrame();
	}

	/** Writes a file in the working folder. */
	protected static Path write(String path, String text) throws IOException {
		Path file = WORK.resolve(path);
		Files.createDirectories(file.getParent());
		// ISO-8859-1 bytes, one per character, the charset Properties.load reads.
		return Files.write(file, text.getBytes(StandardCharsets.ISO_8859_1));
	}

	/** Writes an application file as Jamyda stores it: key=value lines. */
	protected static void writeApp(String name, String... keyValues) throws IOException {
		StringBuilder s = new StringBuilder("appname=" + name + "\n");
		for (String kv : keyValues) {
			s.append(kv).append('\n');
		}
		write("config/apps/" + name + ".jamyda", s.toString());
	}

	protected static Properties readProperties(String path) throws IOException {
		Properties p = new Properties();
		try (java.io.InputStream in = Files.newInputStream(WORK.resolve(path))) {
			p.load(in);
		}
		return p;
	}

	protected static boolean exists(String path) {
		return new File(WORK.toFile(), path).exists();
	}

	/** Runs on the event thread and waits for it. */
	protected static <T> T edt(Callable<T> task) {
		AtomicReference<T> result = new AtomicReference<T>();
		// invokeAndWait must not be called on the event thread, so callers run on the test thread.
		edt(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// Set before invokeAndWait returned, so the value is visible here.
		return result.get();
	}

	protected static void edt(Runnable task) {
		try {
			SwingUtilities.invokeAndWait(task);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Presses a button on the event thread without waiting: it may open a modal dialog. */
	protected static void click(AbstractButton button) {
		// invokeAndWait would block until a modal dialog opened by the click was closed, leaving
		// the test unable to answer it.
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Closes a window with its X. */
	protected static void closeWithX(Window window) {
		SwingUtilities.invokeLater(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
	}

	protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
		// Polls every 50 ms for up to 30 s. The condition runs on the test thread, so Swing reads
		// inside it go through edt.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting: " + what);
			}
			Thread.sleep(50);
		}
	}

	/** Waits for a showing window of the type and returns it. */
	protected static <T extends Window> T window(Class<T> type) throws InterruptedException {
		AtomicReference<T> found = new AtomicReference<T>();
		waitUntil(type.getSimpleName(), () -> {
			for (Window w : Window.getWindows()) {
				// If several are showing, the first in Window.getWindows order wins.
				if (type.isInstance(w) && w.isShowing()) {
					found.set(type.cast(w));
					return true;
				}
			}
			return false;
		});
		return found.get();
	}

	/** Waits for a showing message or confirm dialog and returns its pane. */
	protected static JOptionPane optionPane() throws InterruptedException {
		AtomicReference<JOptionPane> found = new AtomicReference<JOptionPane>();
		waitUntil("JOptionPane", () -> {
			for (Window w : Window.getWindows()) {
				// The pane is taken from the first child of the dialog's content pane.
				if (w instanceof JDialog && w.isShowing()
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					found.set((JOptionPane) ((JDialog) w).getContentPane().getComponent(0));
					return true;
				}
			}
			return false;
		});
		return found.get();
	}

	/** Answers a confirm dialog with Yes. */
	protected static void answerYes() throws InterruptedException {
		// Button texts come from the look and feel defaults, so they match the texts shown.
		click(button(optionPane(), UIManager.getString("OptionPane.yesButtonText")));
	}

	/** Answers a message dialog with OK and returns its message. */
	protected static String answerOk() throws InterruptedException {
		JOptionPane pane = optionPane();
		click(button(pane, UIManager.getString("OptionPane.okButtonText")));
		// The pane still holds its message after the click is queued.
		return String.valueOf(pane.getMessage());
	}

	/** Right-clicks the component and presses the item of its context menu. */
	protected static void contextMenu(Component component, String item) throws InterruptedException {
		// A right click at (5, 5), flagged as popup trigger. The item is then looked up in any
		// showing window.
		SwingUtilities.invokeLater(() -> component.dispatchEvent(new java.awt.event.MouseEvent(component,
				java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK,
				5, 5, 1, true, java.awt.event.MouseEvent.BUTTON3)));
		AtomicReference<AbstractButton> found = new AtomicReference<AbstractButton>();
		waitUntil("context menu", () -> {
			for (Window w : Window.getWindows()) {
				// If several showing items match, the last one found is pressed.
				find(w, javax.swing.JMenuItem.class, i -> i.isShowing() && item.equals(i.getText())).forEach(found::set);
			}
			return found.get() != null;
		});
		click(found.get());
	}

	/** Finds the button with the text below the container. */
	protected static AbstractButton button(Container container, String text) {
		List<AbstractButton> found = find(container, AbstractButton.class, b -> text.equals(b.getText()));
		if (found.isEmpty()) {
			fail("no button " + text);
		}
		return found.get(0);
	}

	/** Finds the components of the type below the container that the filter accepts. */
	protected static <T extends Component> List<T> find(Container container, Class<T> type,
			java.util.function.Predicate<T> filter) {
		List<T> found = new ArrayList<T>();
		// Depth-first, so get(0) is the first match in component order, with descendants right
		// after their container.
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && filter.test(type.cast(c))) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type, filter));
			}
		}
		return found;
	}

	/** The named component of the type below the container (the generated form names its fields by item). */
	protected static <T extends Component> T named(Container container, Class<T> type, String name) {
		List<T> found = find(container, type, c -> name.equals(c.getName()));
		if (found.isEmpty()) {
			fail("no " + type.getSimpleName() + " " + name);
		}
		return found.get(0);
	}

	/** The rows of the category tree as shown, indented by depth. */
	protected static List<String> treeRows() {
		return edt(() -> {
			JTree tree = frame().getTree();
			List<String> rows = new ArrayList<String>();
			for (int i = 0; i < tree.getRowCount(); i++) {
				// Expanding adds rows, and the condition reads the count again, so the new
				// children get expanded too.
				tree.expandRow(i);
			}
			for (int i = 0; i < tree.getRowCount(); i++) {
				// A top-level row has a path of two (root and node) and no indent. Each deeper
				// level adds two spaces, e.g. Arcade below Games gives "  Arcade".
				rows.add("  ".repeat(tree.getPathForRow(i).getPathCount() - 2) + tree.getPathForRow(i).getLastPathComponent());
			}
			return rows;
		});
	}

	/** Selects the category tree row with the name. */
	protected static void selectCategory(String name) {
		edt(() -> {
			JTree tree = frame().getTree();
			for (int i = 0; i < tree.getRowCount(); i++) {
				if (name.equals(tree.getPathForRow(i).getLastPathComponent().toString())) {
					tree.setSelectionRow(i);
					return null;
				}
			}
			// Thrown on the event thread. invokeAndWait hands it back wrapped, which fails the
			// test.
			throw new AssertionError("no category " + name);
		});
	}

	/** The names that the application list shows. */
	protected static List<String> listedApps() {
		return edt(() -> {
			List<String> names = new ArrayList<String>();
			for (int i = 0; i < frame().getLstApplications().getModel().getSize(); i++) {
				// The list model holds labels whose text is the name.
				names.add(((javax.swing.JLabel) frame().getLstApplications().getModel().getElementAt(i)).getText());
			}
			return names;
		});
	}

	/** Selects the applications with these names in the list. */
	protected static void selectApps(String... names) {
		List<String> listed = listedApps();
		int[] indices = new int[names.length];
		for (int i = 0; i < names.length; i++) {
			// An unlisted name gives -1, which setSelectedIndices ignores.
			indices[i] = listed.indexOf(names[i]);
		}
		edt(() -> frame().getLstApplications().setSelectedIndices(indices));
	}
}
