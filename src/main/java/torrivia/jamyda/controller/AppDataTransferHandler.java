/*
 * Lets the selected entries of a JList be dragged out together as one transferable list, offering
 * only the move action.
 */
package torrivia.jamyda.controller;

import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

import torrivia.jamyda.data.AppTransferable;

/**
 * DataTransferHandler to transfer AppData instances over drag and drop feature.
 */
public class AppDataTransferHandler extends TransferHandler {

	/**
	 * @{@inheritDoc
	 */
	protected Transferable createTransferable(JComponent source) {
		// The source must be a JList, or this cast fails; every selected value is gathered into
		// the list handed to AppTransferable.
		Object[] selValues = ( (JList) source ).getSelectedValues();
		List<Object> list = new ArrayList<Object>();
		int count = selValues.length;
		for( int i=0; i<count; i++ ) {
			list.add( selValues[i] );
		}

		return new AppTransferable( list );
	}

	/**
	 * @{@inheritDoc
	 */
	public int getSourceActions( JComponent source ) {
		// With only MOVE offered, a drop cannot request a copy of the entries.
		return MOVE;
	}

}
