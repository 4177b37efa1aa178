/*
 * Bidding listener for the owning interstitial ad; its result method has an empty body, so results
 * are neither logged nor forwarded.
 */
package unnamed;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

public final class BiddingSuccessCallback implements BiddingListener {
    public final BaiduInterstitialAd owner;


    public BiddingSuccessCallback(BaiduInterstitialAd baiduInterstitialAd) {
        this.owner = baiduInterstitialAd;
    }

    @Override
    public final void onBiddingResult(boolean z, String str, HashMap hashMap) {
    }
}
