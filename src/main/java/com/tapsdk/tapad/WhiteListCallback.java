/*
 * Result callback for the white-list load; both success and failure are ignored.
 */
package com.tapsdk.tapad;

public final class WhiteListCallback implements TapThreadPools.ResultCallback {
    public WhiteListCallback() {
    }

    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onSuccess(Object result) {
	}
}
