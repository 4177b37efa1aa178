/*
 * Receives an asynchronous result: onSuccess gets the value and onError gets the failure.
 */
package com.tapsdk.tapad;

public interface LocationCallback<T> {
    void onError(Exception exc);

    void onSuccess(T t);
}
