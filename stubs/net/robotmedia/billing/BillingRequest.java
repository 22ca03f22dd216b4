// Stand-in for the robotmedia billing library (no store): a billing request and its response code.
package net.robotmedia.billing;

/** Only the response code type is used; this stand-in never sends a request response. */
public interface BillingRequest {

	/** The store's answer to a request (no answer is ever given here). */
	enum ResponseCode {
	}
}
