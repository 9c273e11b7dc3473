/*
 * Moves applications dropped onto a tree node into that node's category. canImport accepts a
 * transfer only if it is a real drop, carries the local object flavor and lands on a category that
 * can hold applications. importData checks again, sets the category path of each dropped
 * application, saves each one and then asks the main controller to rebuild the application list.
 * getDropCategory is used by both methods, so they reject the same nodes.
 */
package torrivia.jamyda.gui;

import java.util.List;

import javax.swing.DropMode;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import torrivia.jamyda.controller.ExceptionHandler;
import torrivia.jamyda.controller.MainController;
import torrivia.jamyda.data.AppConstants;
import torrivia.jamyda.data.AppData;
import torrivia.jamyda.data.AppTransferable;
import torrivia.jamyda.data.CategoryData;

/**
 * The tree of categories. Applications dragged from the {@link AppList} and
 * dropped on a category are moved to that category.
 */
public class CategoryTree extends JTree {

	private static final long serialVersionUID = -2871529604719365342L;

	public CategoryTree() {
		// With DropMode.ON the drop location is a node rather than a gap between nodes, so
		// getDropCategory reads the node under the pointer.
		setDropMode(DropMode.ON);
		setTransferHandler(new TransferHandler() {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean canImport(TransferSupport support) {
				return support.isDrop()
						&& support.isDataFlavorSupported(AppTransferable.LOCAL_OBJECT_FLAVOR)
						&& getDropCategory(support) != null;
			}

			@Override
			public boolean importData(TransferSupport support) {
				// importData checks again because it can be reached without a drop; the isDrop
				// test then rejects such a transfer.
				if (!canImport(support)) {
					return false;
				}
				String categoryPath = getDropCategory(support).getPath();
				try {
					List<?> apps = (List<?>) support.getTransferable().getTransferData(AppTransferable.LOCAL_OBJECT_FLAVOR);
					// A list element that is not an AppData throws a ClassCastException into the
					// catch below, and any elements before it stay moved and saved.
					for (Object app : apps) {
						((AppData) app).setCategoryPath(categoryPath);
						((AppData) app).save();
					}
				} catch (Exception e) {
					ExceptionHandler.handleException(e);
					return false;
				}
				// The list is rebuilt only after every application was handled without an
				// exception.
				MainController.getInstance().updateApplicationList();
				return true;
			}
		});
	}

	/**
	 * @return the category under the drop location, or null where there is none
	 *         an application can be moved to (All and Favorites)
	 */
	private CategoryData getDropCategory(TransferHandler.TransferSupport support) {
		// The cast holds because drops on a JTree report a JTree.DropLocation; its path is null
		// when the pointer is over no row.
		TreePath path = ((JTree.DropLocation) support.getDropLocation()).getPath();
		if (path == null) {
			return null;
		}
		Object category = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		// The objects are compared by identity, so only the two constant category objects are
		// excluded.
		if (!(category instanceof CategoryData) || category == AppConstants.CATEGORY_ALL
				|| category == AppConstants.CATEGORY_FAVORITES) {
			return null;
		}
		return (CategoryData) category;
	}
}
