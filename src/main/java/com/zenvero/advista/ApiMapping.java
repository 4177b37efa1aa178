/*
 * Builds the AdVista endpoint addresses from a configurable base.
 */
package com.zenvero.advista;

/**
 * Addresses of the AdVista API. The base is a setting: {@link #setApiBase(String)} or the system
 * property {@code advista.api.base}; by default it points at this machine.
 */
public final class ApiMapping {
    private static volatile String apiBase;

    private ApiMapping() {
    }

    public static void setApiBase(String base) {
        apiBase = base;
    }

    public static String getApiBase() {
        String base = apiBase;
        // Precedence runs from the value given to setApiBase, to the system property, to the
        // built-in default; setApiBase(null) restores the fallback.
        return base != null ? base : System.getProperty("advista.api.base", "http://127.0.0.1:8093");
    }

    /** Where log rows and crash reports are posted. */
    public static String getAdvistaLogApi() {
        // The path is appended as is, so the base should have no trailing slash.
        return getApiBase() + "/api/log";
    }
}
