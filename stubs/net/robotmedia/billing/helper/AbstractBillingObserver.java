// Stand-in for the robotmedia billing library (no store): the base of a billing observer bound to an activity.
package net.robotmedia.billing.helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.model.Transaction;

/**
 * Receives the billing callbacks once registered with BillingController.registerObserver.
 * onPurchaseIntent launches the purchase intent from the activity.
 */
public abstract class AbstractBillingObserver {

	private final Activity activity;

	public AbstractBillingObserver(final Activity activity) {
		this.activity = activity;
	}

	/** Whether in-app billing is supported. */
	public abstract void onBillingChecked(boolean supported);

	/** Whether subscriptions are supported. */
	public abstract void onSubscriptionChecked(boolean supported);

	/** An item's purchase state changed. */
	public abstract void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state);

	/** The store answered a purchase request. */
	public abstract void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response);

	/** The purchase intent is ready: starts it from the activity. */
	public void onPurchaseIntent(final String itemId, final PendingIntent purchaseIntent) {
		if (purchaseIntent == null) {
			return;
		}
		try {
			activity.startIntentSender(purchaseIntent.getIntentSender(), null, 0, 0, 0);
		} catch (final IntentSender.SendIntentException e) {
			// The intent was cancelled: nothing to start.
		}
	}
}
