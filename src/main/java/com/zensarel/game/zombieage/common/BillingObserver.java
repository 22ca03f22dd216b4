/*
 * Receives billing callbacks and writes the results into the manager's fields, linking
 * asynchronous billing events to the pending purchase.
 */
package com.zensarel.game.zombieage.common;

import android.app.Activity;
import android.app.PendingIntent;

import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

/**
 * Observes billing events and updates the state of the owning
 * {@link BillingManager}.
 * 
 */
class BillingObserver extends AbstractBillingObserver {

	final BillingManager manager;

	BillingObserver(BillingManager mManager, Activity activity) {
		super(activity);
		manager = mManager;
	}

	@Override
	public void onBillingChecked(boolean supported) {
		// An unsupported result leaves billingReady false, so purchase calls keep showing the
		// failure dialog.
		if (supported) {
			manager.billingReady = true;
		}
	}

	@Override
	public void onPurchaseIntent(String productId, PendingIntent purchaseIntent) {
		manager.intentReceived = true;
		super.onPurchaseIntent(productId, purchaseIntent);
	}

	@Override
	public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
		if (state == Transaction.PurchaseState.PURCHASED) {
			// Runs the action only for the product last requested. The pending fields are cleared
			// before it runs, so a repeated PURCHASED event does nothing.
			if (manager.pendingAction != null && itemId != null
					&& itemId.equals(manager.pendingProductId)) {
				Runnable action = manager.pendingAction;
				manager.pendingAction = null;
				manager.pendingProductId = null;
				action.run();
			}
		}
	}

	@Override
	public void onRequestPurchaseResponse(String mItemId,
			BillingRequest.ResponseCode response) {
	}

	@Override
	public void onSubscriptionChecked(boolean supported) {
	}
}
