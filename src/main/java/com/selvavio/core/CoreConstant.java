/*
 * Holds the SDK-wide media id and reads the bid and statistics addresses from system properties on
 * each call, so a property set later applies to the next request.
 */
package com.selvavio.core;

/**
 * Settings of the Stars ADX SDK. The ADX bid address and the statistics address are read from
 * system properties (selvavio.stars.adxUrl, selvavio.stars.statUrl) so a run can point them at a
 * server on this machine.
 */
public final class CoreConstant {
    public static final String ADX_URL_PROPERTY = "selvavio.stars.adxUrl";
    public static final String STAT_URL_PROPERTY = "selvavio.stars.statUrl";

    /** The media (app) id given to SelvaVioSDK.init. */
    public static long MEDIA_ID;

    private CoreConstant() {
    }

    /** The ADX bid endpoint; the request adds ?mid=. */
    public static String adxUrl() {
        return System.getProperty(ADX_URL_PROPERTY, "https://adx.example/bid");
    }

    /** Where statistics events go; empty (none sent) unless set. */
    public static String statUrl() {
        // StatisticsImpl checks for this empty default and sends no event when it sees it.
        return System.getProperty(STAT_URL_PROPERTY, "");
    }
}
