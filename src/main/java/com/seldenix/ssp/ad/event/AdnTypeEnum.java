/*
 * Names the kind of winner in a bidding result: the SDK's own non-bidding ad or any other network.
 */
package com.seldenix.ssp.ad.event;

/** Who won (or beat us in) the bidding: YouT's own non-bidding ad or another network. */
public enum AdnTypeEnum {
    YT_NON_BIDDING,
    OTHER
}
