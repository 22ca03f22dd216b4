/*
 * Wraps an in-app billing controller for a game activity and keeps one shared manager. The
 * constructor registers a BillingObserver and asks whether billing is supported. The observer
 * later sets billingReady and intentReceived and runs the stored success action. A purchase call
 * stores the action and product id and requests the purchase. It then starts a timer that shows a
 * failure dialog if no purchase intent has arrived when it fires.
 */
package com.zensarel.game.zombieage.common;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.helper.AbstractBillingObserver;

import org.andengine.ui.activity.BaseGameActivity;

import com.zensarel.game.zombieage.gameplay.ShopPack;

public class BillingManager {
	// Window title for the failure dialog.
	public static final String PURCHASE_FAILED_TITLE = "Purchase failed";
	// Message for the failure dialog.
	public static final String BILLING_UNAVAILABLE_MESSAGE = "In app billing is not available now. Please try again later.";
	// Time to wait for an intent in seconds after pressing any purchase
	// controls.
	public final static float TIMEOUT_SECONDS = 5;

	BaseGameActivity activity;
	Runnable pendingAction;
	String pendingProductId;
	boolean intentReceived;
	boolean billingReady;
	private static BillingManager instance;

	/**
	 * Replaces any earlier shared instance; getInstance returns null until this has been called.
	 */
	public static BillingManager create(BaseGameActivity activity) {
		instance = new BillingManager(activity);

		return instance;
	}

	public static BillingManager getInstance() {
		return instance;
	}

	public BillingManager(BaseGameActivity activity) {
		this.activity = activity;
		pendingAction = null;
		pendingProductId = null;
		intentReceived = true;
		billingReady = false;
		// Null on the first construction. Later constructions unregister the previous manager's
		// observer, so only the newest one receives billing events.
		if (observer != null) {
			BillingController.unregisterObserver(observer);
		}
		observer = new BillingObserver(this, this.activity);
		BillingController.registerObserver(observer);
		BillingController.checkBillingSupported(this.activity);
	}

	public boolean purchaseByIndex(int index, Runnable successAction) {
		if (!billingReady) {
			showFailureDialog();
			return false;
		}

		pendingAction = successAction;

		String packageId = "unavailable";

		// An index outside 0 to PACKAGE_IDS.length - 1 keeps the placeholder id, and the request
		// is still sent with it.
		if (index >= 0) {
			if (index < ShopPack.PACKAGE_IDS.length) {
				packageId = ShopPack.PACKAGE_IDS[index];
			}
		}

		pendingProductId = packageId;
		BillingController.requestPurchase(activity, packageId, true, null);
		// The observer sets this back to true when a purchase intent arrives, and the timeout
		// listener reads it.
		intentReceived = false;
		startTimeoutWatch();
		return true;
	}

	public boolean purchaseById(Runnable successAction, String packageId) {
		if (!billingReady) {
			showFailureDialog();
			return false;
		}

		pendingAction = successAction;
		pendingProductId = packageId;

		BillingController.requestPurchase(activity, packageId, true, null);
		intentReceived = false;
		startTimeoutWatch();
		return true;
	}

	public void startTimeoutWatch() {
		activity.getEngine().registerUpdateHandler(
				new IntervalUpdateHandler(TIMEOUT_SECONDS,
						new PurchaseTimeoutListener(this)));
	}

	public void showFailureDialog() {
		activity.runOnUiThread(new PurchaseFailureDialog(this));
	}

	private static AbstractBillingObserver observer = null;
}
