/*
 * Maps the mediation's numeric loss reasons to display text and to the code sent with an HX loss
 * notice.
 */
package com.welbetia.sdk.custom.gromore;

/**
 * Translates the mediation's loss reason (1 outbid, 2 bid too late, 3 filtered) into its text and
 * into the HX loss code.
 */
public final class HXBidingUtil {
    public static final int REASON_OUTBID = 1;
    public static final int REASON_TIMEOUT = 2;
    public static final int REASON_FILTERED = 3;

    public static final int HX_LOSS_PRICE = 1;
    public static final int HX_LOSS_TIMEOUT = 2;
    public static final int HX_LOSS_OTHER = 10001;

    private HXBidingUtil() {
    }

    /**
     * Unknown reasons get a generic text with the number appended; reason 7, for example, gives a
     * text ending in (7).
     */
    public static String getLoseReasonText(int reason) {
        switch (reason) {
            case REASON_OUTBID:
                return "出价低于其他竞价方";
            case REASON_TIMEOUT:
                return "竞价超时";
            case REASON_FILTERED:
                return "广告被过滤";
            default:
                return "其他原因(" + reason + ")";
        }
    }

    /**
     * Only outbid and timeout have their own HX codes; filtered (3) and every other reason give
     * HX_LOSS_OTHER, 10001.
     */
    public static int getLoseCode(int reason) {
        switch (reason) {
            case REASON_OUTBID:
                return HX_LOSS_PRICE;
            case REASON_TIMEOUT:
                return HX_LOSS_TIMEOUT;
            default:
                return HX_LOSS_OTHER;
        }
    }
}
