package torrivia.jamyda.gui;

import javax.swing.JList;

import torrivia.jamyda.controller.AppDataTransferHandler;

/**
 * The list of applications. Its selected applications can be dragged onto a
 * category of the {@link CategoryTree}.
 */
public class AppList extends JList {

	private static final long serialVersionUID = 6074325017741466528L;

	public AppList() {
		setTransferHandler(new AppDataTransferHandler());
	}
}
