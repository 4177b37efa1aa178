/*
 * Receives one result value; ResultDispatcher uses it for both success values and failure
 * exceptions.
 */
package com.tapsdk.tapad;

public interface ResultCallback<T> {
    void onResult(T result);
}
