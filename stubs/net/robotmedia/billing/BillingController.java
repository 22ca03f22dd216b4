// Stand-in for the robotmedia billing library (no store, no key or salt): answers unpaid, so no purchase ever completes on its own.
package net.robotmedia.billing;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

/**
 * Static front of billing. There is no store: billing reports itself supported, but a purchase
 * request gives no intent, no response and no purchase state, so the game's purchase timeout
 * runs out. Only a test may deliver a purchase state, through
 * {@link #notifyPurchaseStateChanged(String, Transaction.PurchaseState)}.
 */
public final class BillingController {

	private static final Set<AbstractBillingObserver> sObservers = new LinkedHashSet<AbstractBillingObserver>();

	private BillingController() {
	}

	public static void registerObserver(final AbstractBillingObserver pObserver) {
		sObservers.add(pObserver);
	}

	public static void unregisterObserver(final AbstractBillingObserver pObserver) {
		sObservers.remove(pObserver);
	}

	/**
	 * Starts the support check and returns true. The answer (supported) reaches every registered
	 * observer's onBillingChecked(true) later, posted on the main looper.
	 */
	public static boolean checkBillingSupported(final Context pContext) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (final AbstractBillingObserver observer : observers()) {
					observer.onBillingChecked(true);
				}
			}
		});
		return true;
	}

	/** No store: nothing is sent and no callback follows. */
	public static void requestPurchase(final Context pContext, final String pItemId, final boolean pConfirm,
			final String pDeveloperPayload) {
	}

	/**
	 * For tests only: tells every registered observer, at once, that the purchase state of
	 * pItemId is now pState. Nothing in the stand-in calls it.
	 */
	public static void notifyPurchaseStateChanged(final String pItemId, final Transaction.PurchaseState pState) {
		for (final AbstractBillingObserver observer : observers()) {
			observer.onPurchaseStateChanged(pItemId, pState);
		}
	}

	private static ArrayList<AbstractBillingObserver> observers() {
		return new ArrayList<AbstractBillingObserver>(sObservers);
	}
}
