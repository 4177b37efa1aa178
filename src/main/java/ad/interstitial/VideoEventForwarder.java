/*
 * Turns playback callbacks into tracking reports using the URL lists of the native ad's first ad
 * and its token, and forwards start, pause, complete and progress to the ad's video listener. A
 * report is sent only when the response has ads and the matching URL list is non-empty. Listener
 * calls are skipped while the listener is null. Quartile and midpoint events only report, pause
 * and progress only forward, and start and complete do both, with the report sent first.
 */
package ad.interstitial;

import app.ads.AdDataChecks;
import app.ads.AdEventReporter;
import com.selvavio.open.api.StartsVideoListener;
import video.VideoPlaybackCallback;

public final class VideoEventForwarder extends VideoPlaybackCallback {

    public final NativeAdImpl videoAd;


    public VideoEventForwarder(NativeAdImpl videoAd) {
        this.videoAd = videoAd;
    }


    /**
     * 视频完成1/4进度
     */
    @Override
    public final void onFirstQuartile() {
        //视频进度1/4，SDK发送该链接
        if (AdDataChecks.hasAds(videoAd.adResponse) && AdDataChecks.isNotEmpty((videoAd.adResponse.ads.get(0).tracking.firstQuartileUrls))) {
            AdEventReporter.reportTracking(videoAd.token, "VIDEO_FIRST_QUARTILE", videoAd.adResponse.ads.get(0).tracking.firstQuartileUrls);
        }
    }

    /**
     * 视频完成3/4进度
     */
    @Override
    public final void onThirdQuartile() {
        //视频进度3/4，SDK发送该链接
        if (AdDataChecks.hasAds(videoAd.adResponse) && AdDataChecks.isNotEmpty((videoAd.adResponse.ads.get(0).tracking.thirdQuartileUrls))) {
            AdEventReporter.reportTracking(videoAd.token, "VIDEO_THIRD_QUARTILE", videoAd.adResponse.ads.get(0).tracking.thirdQuartileUrls);
        }
    }

    /**
     * 视频完成播放
     */
    @Override
    public final void onVideoComplete() {
        //视频进度 100%，SDK发送该链接
        if (AdDataChecks.hasAds(videoAd.adResponse) && AdDataChecks.isNotEmpty((videoAd.adResponse.ads.get(0).tracking.completeUrls))) {
            AdEventReporter.reportTracking(videoAd.token, "VIDEO_COMPLETE", videoAd.adResponse.ads.get(0).tracking.completeUrls);
        }
        // The listener is told of completion even when no completion URLs exist.
        if (videoAd.videoListener != null) {
            videoAd.videoListener.onVideoComplete();
        }
    }

    /**
     * 视频完成1/2进度
     */
    @Override
    public final void onMidPoint() {
        //视频进度1/2，SDK发送该链接
        if (AdDataChecks.hasAds(videoAd.adResponse) && AdDataChecks.isNotEmpty((videoAd.adResponse.ads.get(0).tracking.midPointUrls))) {
            AdEventReporter.reportTracking(videoAd.token, "VIDEO_MID_POINT", videoAd.adResponse.ads.get(0).tracking.midPointUrls);
        }
    }

    /**
     * 视频暂停
     */
    @Override
    public final void onVideoPause() {
        if (videoAd.videoListener != null) {
            videoAd.videoListener.onVideoPause();
        }
    }

    /**
     * 视频开始播放
     */
    @Override
    public final void onVideoStart() {
        //视频开始播放，SDK发送该链接
        if (AdDataChecks.hasAds(videoAd.adResponse) && AdDataChecks.isNotEmpty((videoAd.adResponse.ads.get(0).tracking.startUrls))) {
            AdEventReporter.reportTracking(videoAd.token, "VIDEO_START", videoAd.adResponse.ads.get(0).tracking.startUrls);
        }
        if (videoAd.videoListener != null) {
            videoAd.videoListener.onVideoStart();
        }
    }

    /**
     * Both values are passed to the listener unchanged.
     */
    @Override
    public final void onVideoProgressUpdate(long first, long second) {
        StartsVideoListener listener = videoAd.videoListener;
        if (listener != null) {
            listener.onVideoProgressUpdate(first, second);
        }
    }

}
