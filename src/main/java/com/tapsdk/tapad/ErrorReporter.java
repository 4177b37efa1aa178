/*
 * Logs an SDK fault and reports it as one sdk_error event.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.log.TapADLogger;

import java.util.HashMap;
import java.util.Map;

/** Logs an SDK fault and sends it as an observability event. */
public final class ErrorReporter {
    public static void report(ErrorCode2 code, Throwable error, Map<String, Object> extra) {
        TapADLogger.e(code.name(), error);
        // Copies extra so the caller's map stays unchanged; code and message overwrite any keys of
        // the same name, and a null error becomes the text "null".
        HashMap<String, Object> params = new HashMap<>(extra);
        params.put("code", code.name());
        params.put("message", String.valueOf(error));
        ObservabilityManager.getInstance().trackEvent("sdk_error", params);
    }
}
