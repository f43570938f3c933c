/*
 * Immutable holder for a single consent-granted flag.
 */
package consent.listeners;

import callback.ConsentCallback;

public final class ConsentFlag {
	public final boolean granted;
	public ConsentFlag(boolean granted, ConsentCallback callback) {
		this.granted = granted;
	}
}
