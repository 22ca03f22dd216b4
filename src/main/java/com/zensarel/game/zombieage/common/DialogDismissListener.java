package com.zensarel.game.zombieage.common;

import android.content.DialogInterface;

/**
 * Cancels the dialog when the dismiss button is clicked.
 * 
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

	final PurchaseFailureDialog owner;

	DialogDismissListener(PurchaseFailureDialog mInstance) {
		owner = mInstance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancelling closes the dialog; the OK button does nothing else.
		dialog.cancel();
	}

}
