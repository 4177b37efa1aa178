/*
 * Fault codes that ErrorReporter sends by name.
 */
package com.tapsdk.tapad;

public enum ErrorCode2 {
    FAIL_TO_SHOW_ERROR_VIEW
}
