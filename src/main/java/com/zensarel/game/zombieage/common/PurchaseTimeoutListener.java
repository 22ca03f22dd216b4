package com.zensarel.game.zombieage.common;

/**
 * When the timer fires we must consider that the purchase has failed unless an
 * intent received.
 * 
 */
class PurchaseTimeoutListener implements ResultListener {

	final BillingManager manager;

	PurchaseTimeoutListener(BillingManager mManager) {
		manager = mManager;
	}

	@Override
	public void onResult(IntervalUpdateHandler handler) {
		// Fires once the timeout elapses; a purchase intent that arrived in time suppresses the
		// dialog.
		if (!manager.intentReceived) {
			manager.showFailureDialog();
		}
	}

}
