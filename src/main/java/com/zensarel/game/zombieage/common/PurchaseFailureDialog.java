/*
 * Posted to the UI thread by BillingManager.showFailureDialog. It shows an alert with the
 * manager's failure title and message and an OK button that cancels it.
 */
package com.zensarel.game.zombieage.common;

import android.app.AlertDialog;

/**
 * Shows the purchase failure dialog.
 * 
 */
class PurchaseFailureDialog implements Runnable {

	final BillingManager manager;

	PurchaseFailureDialog(BillingManager mManager) {
		manager = mManager;
	}

	@Override
	public void run() {
		AlertDialog dialog = new AlertDialog
				.Builder(manager.activity)
				.create();
		dialog.setTitle(BillingManager.PURCHASE_FAILED_TITLE);
		dialog.setMessage(BillingManager.BILLING_UNAVAILABLE_MESSAGE);
		dialog
				.setButton(
						"OK",
						new DialogDismissListener(this));
		dialog.show();
	}

}
