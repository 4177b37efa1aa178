/*
 * Callback for an OAID lookup: onOAIDGetComplete receives the id and onOAIDGetError the failure.
 */
package com.tapsdk.tapad.oaid;

public interface IGetter {
    void onOAIDGetComplete(String id);

    void onOAIDGetError(Exception error);
}
