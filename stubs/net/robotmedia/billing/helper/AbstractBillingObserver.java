// Stand-in for the robotmedia billing library (no store): the base of a billing observer bound to an activity.
package net.robotmedia.billing.helper;

import android.app.Activity;
import android.app.PendingIntent;

import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.model.Transaction;

/** Receives the billing callbacks once registered with BillingController.registerObserver. */
public abstract class AbstractBillingObserver {

	/**
	 * The activity is dropped here, while the library's observer keeps it to start the store's
	 * purchase intent.
	 */
	public AbstractBillingObserver(final Activity activity) {
	}

	/** Whether in-app billing is supported. */
	public abstract void onBillingChecked(boolean supported);

	/** Whether subscriptions are supported. */
	public abstract void onSubscriptionChecked(boolean supported);

	/** An item's purchase state changed. */
	public abstract void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state);

	/** The store answered a purchase request. */
	public abstract void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response);

	/** Never called here: no store hands out a purchase intent. */
	public void onPurchaseIntent(final String itemId, final PendingIntent purchaseIntent) {
	}
}
