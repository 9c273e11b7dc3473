/*
 * Empty JTabbedPane subclass; adds no members and behaves exactly like JTabbedPane.
 */
package torrivia.jamyda.gui;

import javax.swing.JTabbedPane;

public class PnlAppSettings extends JTabbedPane {
}
