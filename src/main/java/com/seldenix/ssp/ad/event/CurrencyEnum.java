/*
 * Lists the currencies a price can be given in; only CNY is defined.
 */
package com.seldenix.ssp.ad.event;

public enum CurrencyEnum {
    CNY
}
