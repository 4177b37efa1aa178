/*
 * Implements every SA callback interface plus InitCallback and appends one short name per event to
 * a single list, so a test can compare a whole load, show, video and init sequence in one
 * assertion. Init failures keep their code too ("init failed <code>"), which lets tests tell
 * causes apart, while video errors drop both code and message.
 */
package app.ads.api;

import com.selvavio.core.api.InitCallback;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sa.api.SAAdBanner;
import com.selvavio.sa.api.SAAdInterstitial;
import com.selvavio.sa.api.SAAdNativeExpress;
import com.selvavio.sa.api.SAAdRender;
import com.selvavio.sa.api.SAAdRewardVideo;
import com.selvavio.sa.api.SAAdSplash;
import com.selvavio.sa.base.SAVideoListener;
import com.selvavio.sa.bean.SARewardServerCallBackInf;

import java.util.ArrayList;
import java.util.List;

/** Records every SA event by name, a failure as "failed <code>". */
class Recorder implements SAAdRewardVideo.SARewardVideoListener, SAAdInterstitial.SAInterstitialListener,
        SAAdBanner.SABannerListener, SAAdNativeExpress.SANativeExpressListener, SAAdRender.SARenderListener,
        SAAdSplash.SASplashListener, SAVideoListener, InitCallback {
    final List<String> events = new ArrayList<>();

    public void onAdSucceed() { events.add("succeed"); }
    public void onAdFailed(StarsAdError e) { events.add("failed " + e.getCode()); }
    public void onAdExposure() { events.add("exposure"); }
    public void onAdClicked() { events.add("click"); }
    public void onAdClose() { events.add("close"); }
    public void onAdReward() { events.add("reward"); }
    public void onRewardServerInf(SARewardServerCallBackInf info) { events.add("server"); }
    public void onVideoCached() { events.add("cached"); }
    public void onVideoComplete() { events.add("complete"); }
    public void onVideoSkip() { events.add("skip"); }
    public void onVideoStart() { events.add("start"); }
    public void onVideoPause() { events.add("pause"); }
    public void onVideoError(int code, String message) { events.add("video error"); }
    /**
     * Left empty so the expected lists don't depend on how many progress updates fire during
     * playback.
     */
    public void onVideoProgressUpdate(long position, long duration) { }
    public void onSuccess() { events.add("init"); }
    public void onFail(StarsAdError e) { events.add("init failed " + e.getCode()); }
}
