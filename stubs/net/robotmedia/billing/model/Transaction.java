// Stand-in for the robotmedia billing library (no store): a purchase and its state.
package net.robotmedia.billing.model;

/** Only the purchase state is used. */
public interface Transaction {

	/** The state an item's purchase has reached. */
	enum PurchaseState {
		/**
		 * Only PURCHASED here; the library also has CANCELLED and REFUNDED.
		 */
		PURCHASED
	}
}
