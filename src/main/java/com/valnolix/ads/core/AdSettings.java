/*
 * A static store read across the SDK at request time, so changes apply to the next ad request.
 */
package com.valnolix.ads.core;

/**
 * Settings of the SDK: the app id, the identifiers the host hands over or allows, and the base
 * address of the ad server (system property "valnolix.server" unless set here).
 */
public final class AdSettings {
    public static String oaid;
    public static String oaidMd5;
    public static String macAddress;
    public static String androidId;
    /**
     * Both identifier switches default to allowed.
     */
    public static boolean canUseOaid = true;
    public static boolean canUseAndroidId = true;
    private static String appId = "";
    private static String serverUrl;

    private AdSettings() {
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getServerUrl() {
        // Evaluated on each call. An explicit URL wins, then the system property, then "". With
        // "", BaseAd builds the request URL from "/ad" alone.
        return serverUrl != null ? serverUrl : System.getProperty("valnolix.server", "");
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }
}
