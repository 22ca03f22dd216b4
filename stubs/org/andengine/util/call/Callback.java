// Stand-in for the AndEngine engine API (no GL): a one-shot result callback.
package org.andengine.util.call;

public interface Callback<T> {
	void onCallback(T pCallbackValue);
}
