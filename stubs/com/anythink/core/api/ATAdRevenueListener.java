/* Stand-in for the TopOn SDK's ATAdRevenueListener (not the real one): hears an ad's paid revenue. */
package com.anythink.core.api;

public interface ATAdRevenueListener {
    void onAdRevenuePaid(ATAdInfo info);
}
