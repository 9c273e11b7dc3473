package torrivia.jamyda.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.List;

import torrivia.jamyda.controller.ExceptionHandler;

/**
 * This class is used for drag and drop support of a list of apps.
 */
public class AppTransferable implements Transferable {
	/**
	 * A data flavor for a data transfer within same VM.
	 */
	public static DataFlavor LOCAL_OBJECT_FLAVOR;
	static {
		try {
			final String flavorType = "application/x-java-jvm-local-objectref;class="
					+ java.util.List.class.getName();
			AppTransferable.LOCAL_OBJECT_FLAVOR = new DataFlavor(flavorType);
		} catch (final ClassNotFoundException e) {
			ExceptionHandler.handleException(e);
		}
	}

	/** holds data which can be supported by this implementation */
	private static DataFlavor[] supportedFlavors = {
			AppTransferable.LOCAL_OBJECT_FLAVOR };

	/** instance that needs to be exchanged */
	List<Object> appList;

	/**
	 * initializes the class
	 * 
	 * @param appList
	 *            the object to exchange
	 */
	public AppTransferable(List<Object> appList) {
		this.appList = appList;
	}

	/**
	 * Returns the array of flavors in which it can provide the data.
	 * 
	 * @see Transferable#getTransferDataFlavors()
	 * 
	 * @return the array of flavors in which it can provide the data.
	 */
	public DataFlavor[] getTransferDataFlavors() {
		return AppTransferable.supportedFlavors;
	}

	/**
	 * Returns whether or not the specified data flavor is supported for this
	 * object.
	 * 
	 * @see Transferable#isDataFlavorSupported(DataFlavor)
	 * 
	 * @param flavor
	 *            the requested flavor for the data
	 * @return boolean indicating whether or not the data flavor is supported
	 */
	public boolean isDataFlavorSupported(final DataFlavor flavor) {
		return flavor.equals(AppTransferable.LOCAL_OBJECT_FLAVOR);
	}

	/**
	 * Returns an object which represents the data to be transferred. The class
	 * of the object returned is defined by the representation class of the
	 * flavor.
	 * 
	 * @see Transferable#getTransferData(DataFlavor)
	 * 
	 * @param flavor
	 *            the requested flavor for the data
	 * @exception IOException
	 *                if the data is no longer available in the requested
	 *                flavor.
	 * @exception UnsupportedFlavorException
	 *                if the requested data flavor is not supported.
	 */
	public Object getTransferData(final DataFlavor flavor)
			throws UnsupportedFlavorException, IOException {
		if (isDataFlavorSupported(flavor)) {
			return appList;
		} else {
			throw new UnsupportedFlavorException(flavor);
		}
	}
}
