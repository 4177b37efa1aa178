/* Stand-in for the Kuaiyou SDK's AdViewInstlListener (not the real one): interstitial load and show events. */
package com.kuaiyou.open.interfaces;

public interface AdViewInstlListener {
    void onAdReceived();

    void onAdReady();

    void onAdFailedReceived(String reason);

    void onAdDisplayed();

    void onAdClicked();

    void onAdClosed();
}
