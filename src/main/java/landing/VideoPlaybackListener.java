/*
 * Turns video playback events into control changes and tracking reports for the first ad. Start
 * and complete swap the visible controls, but only when adBean is non-null. Every event reports
 * its own tracking URL list with a matching event name, and only when ads exist and that list is
 * non-empty.
 */
package landing;

import android.view.View;

import com.selvavio.open.activity.LandingDownLoadActivity;

import app.ads.AdDataChecks;
import app.ads.AdEventReporter;
import video.VideoPlaybackCallback;

/** 视频播放事件：切换控件并上报 */
public final class VideoPlaybackListener extends VideoPlaybackCallback {

  public final LandingDownLoadActivity activity;

  public VideoPlaybackListener(LandingDownLoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onVideoStart() {
    if (activity.adBean != null) {
      // On start, the back button and controls show, and the operate layout and replay button
      // hide.
      activity.landBack.setVisibility(View.VISIBLE);
      activity.landControl.setVisibility(View.VISIBLE);
      activity.landOperateLayout.setVisibility(View.GONE);
      activity.landReplay.setVisibility(View.GONE);
      // && short-circuits, so ads.get(0) is evaluated only after hasAds passes.
      if (AdDataChecks.hasAds(activity.adBean) && AdDataChecks.isNotEmpty(activity.adBean.ads.get(0).tracking.startUrls)) {
        AdEventReporter.report(activity.dspType, "VIDEO_START", activity.adBean.ads.get(0).tracking.startUrls);
      }
    }
  }

  @Override
  public void onFirstQuartile() {
    // Quartile callbacks change no views; they only report the first-quartile URLs under
    // "VIDEO_FIRST_QUARTILE".
    if (AdDataChecks.hasAds(activity.adBean) && AdDataChecks.isNotEmpty(activity.adBean.ads.get(0).tracking.firstQuartileUrls)) {
      AdEventReporter.report(activity.dspType, "VIDEO_FIRST_QUARTILE", activity.adBean.ads.get(0).tracking.firstQuartileUrls);
    }
  }

  @Override
  public void onMidPoint() {
    if (AdDataChecks.hasAds(activity.adBean) && AdDataChecks.isNotEmpty(activity.adBean.ads.get(0).tracking.midPointUrls)) {
      AdEventReporter.report(activity.dspType, "VIDEO_MID_POINT", activity.adBean.ads.get(0).tracking.midPointUrls);
    }
  }

  @Override
  public void onThirdQuartile() {
    if (AdDataChecks.hasAds(activity.adBean) && AdDataChecks.isNotEmpty(activity.adBean.ads.get(0).tracking.thirdQuartileUrls)) {
      AdEventReporter.report(activity.dspType, "VIDEO_THIRD_QUARTILE", activity.adBean.ads.get(0).tracking.thirdQuartileUrls);
    }
  }

  @Override
  public void onVideoComplete() {
    if (activity.adBean != null) {
      // Completion reverses the start layout: the controls hide, and the operate layout and replay
      // button show.
      activity.landControl.setVisibility(View.GONE);
      activity.landOperateLayout.setVisibility(View.VISIBLE);
      activity.landReplay.setVisibility(View.VISIBLE);
      if (AdDataChecks.hasAds(activity.adBean)) {
        if (AdDataChecks.isNotEmpty(activity.adBean.ads.get(0).tracking.completeUrls)) {
          AdEventReporter.report(activity.dspType, "VIDEO_COMPLETE", activity.adBean.ads.get(0).tracking.completeUrls);
        }
      }
    }
  }
}
