/*
 * Bidding result listener that keeps a splash ad reference; the callback body is empty, so results
 * leave every field untouched.
 */
package unnamed;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

public final class BiddingSuccessCallback3 implements BiddingListener {
    public final BaiduSplashAd biddingAd;

    public BiddingSuccessCallback3(BaiduSplashAd advert) {
        this.biddingAd = advert;
    }

    @Override
    public final void onBiddingResult(boolean success, String situation, HashMap<String, String> callBackExtras) {
    }
}
