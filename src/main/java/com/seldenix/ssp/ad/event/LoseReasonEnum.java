/*
 * Lists the reasons a bid can be lost; only a low price is defined.
 */
package com.seldenix.ssp.ad.event;

public enum LoseReasonEnum {
    PRICE_LOW
}
