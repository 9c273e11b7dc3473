/*
 * Renders list cells so that an AppData element is used as its own cell component, centered with
 * its text below the icon. Any other value falls back to the default label rendering.
 */
package torrivia.jamyda.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.SwingConstants;

import torrivia.jamyda.data.AppData;

/**
 * Renderer for lists with {@link AppData} elements
 * 
 */
public class AppListCellRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = -1062747307854629265L;

	/*
	 * (non-Javadoc)
	 * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent (javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {

		if (value instanceof AppData) {
			AppData data = (AppData) value;
			data.setHorizontalTextPosition(SwingConstants.CENTER);
			data.setVerticalTextPosition(SwingConstants.BOTTOM);
			data.setHorizontalAlignment(SwingConstants.CENTER);
			// alter background color
			if (isSelected) {
				data.setBackground(Color.LIGHT_GRAY);
			}
			// Opacity follows the selection, so the gray set above shows only on the selected
			// cell. An unselected cell is transparent even if its background still holds the gray
			// from an earlier selection.
			data.setOpaque(isSelected);
			return data;
		} else {
			return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		}
	}
}
