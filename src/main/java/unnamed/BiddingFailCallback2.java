/*
 * Bidding listener bound to a BaiduInterstitialAd; it accepts the SDK's bidding result, success
 * flag, message and map, without acting on any of them.
 */
package unnamed;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

public final class BiddingFailCallback2 implements BiddingListener {
    public final BaiduInterstitialAd interstitialAd;

    public BiddingFailCallback2(BaiduInterstitialAd baiduInterstitialAd) {
        this.interstitialAd = baiduInterstitialAd;
    }

    @Override // com.baidu.mobads.sdk.api.BiddingListener
    public final void onBiddingResult(boolean success, String msg, HashMap nurl) {
    }
}
