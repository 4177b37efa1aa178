/*
 * A Fragment whose lifecycle callbacks drive the native express ad view at controller.host. Pause
 * and resume stop and restart its video, shake animation and countdown timer, and destroy tears it
 * down. host.paused is checked in both onStop and onResume; whichever runs first clears it and
 * reports the deeplink as a success or a failure. onStart reports the time spent away, and
 * onActivityResult resumes video at the position returned from full screen. Every callback does
 * nothing while controller is null.
 */
package app.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.selvavio.model.AdItem;
import com.selvavio.core.bean.BuriedDataBuilder;
import com.selvavio.core.statistics.StatisticsImpl;
import com.selvavio.nativeexpress.NativeExpressView;
import com.selvavio.open.logging.StarsLog;
import com.selvavio.open.widget.StarsShakeHintView;
import com.selvavio.open.widget.video.StarsVideoView;

import app.ads.AdActionHandler;
import app.ads.AdClickHandler;
import app.ads.AdDataChecks;
import app.ads.AdEventReporter;
import app.ads.CountdownTask2;
import app.ads.StopwatchHolder;
import app.ads.view.FragmentCallback;

public class NativeExpressFragment extends Fragment {
    public FragmentCallback controller;

    public final void launchIntentForResult(Intent intent) {
        // onActivityResult only acts on request code 2599, so a launch with any other code skips
        // the position sync.
        startActivityForResult(intent, 2599);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (controller != null) {
            if (requestCode == 2599) {
                // 从全屏播放返回后，同步播放进度并继续播放
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // If the extra is missing, the position defaults to 0 and playback restarts
                    // from the beginning.
                    final int currentPosition = data.getIntExtra("currentPosition", 0);
                    final StarsVideoView videoView = controller.host.videoView;
                    if (videoView != null) {
                        // The position is stored on the view as well as sought on the player, so
                        // the view still keeps it when mediaPlayer is null.
                        videoView.position = currentPosition;
                        if (videoView.mediaPlayer != null) {
                            videoView.mediaPlayer.seekTo(currentPosition);
                        }
                        controller.host.videoView.play();
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            final NativeExpressView bindView = controller.host;
            // If a close handler exists, its native ad is destroyed; otherwise the view is
            // released directly. Only one of the two paths runs.
            if (bindView.closeHandler != null) {
                bindView.closeHandler.nativeAd.destroy();
            } else {
                bindView.release();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (controller != null) {
            // A throw in any step is logged and swallowed. The steps after it are skipped, but the
            // lifecycle callback does not crash.
            try {
                final StarsVideoView videoView = controller.host.videoView;
                if (videoView != null) {
                    videoView.pause(false);
                }
                final StarsShakeHintView shakeHintView = controller.host.shakeHintView;
                if (shakeHintView != null) {
                    shakeHintView.__stopAnim();
                }
                final CountdownTask2 timer = controller.host.timer;
                if (timer != null) {
                    timer.pause();
                }
            } catch (Throwable t) {
                StarsLog.e(t);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (controller != null) {
            try {
                final NativeExpressView host = controller.host;
                // 未进入后台就回到前台，视为 deeplink 打开失败
                if (host.paused) {
                    // The flag is cleared first, so the DEEPLINK_FAIL report and the openWebPage
                    // call run once, not on every later resume.
                    host.paused = false;
                    AdClickHandler.actionHandler.reportDeeplinkResult("DEEPLINK_FAIL", host.ad, host.mediaId, host.slotId, host.uuid);
                    AdActionHandler.openWebPage(host.activity, host.ad, null);
                }
                final StarsVideoView videoView = host.videoView;
                // The video restarts only if it is attached and not marked pausedByFocus, so a
                // video in that state stays paused.
                if (videoView != null && videoView.attached && !videoView.pausedByFocus) {
                    videoView.play();
                }
                final StarsShakeHintView shakeHintView = host.shakeHintView;
                if (shakeHintView != null) {
                    shakeHintView.__startAnim();
                }
                final CountdownTask2 timer = host.timer;
                if (timer != null) {
                    timer.resume();
                }
            } catch (Throwable t) {
                StarsLog.e(t);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (controller != null) {
            try {
                // A result of -1 means no deeplink is in progress. Any other value is logged, sent
                // as the duration of the sdk_dp_reception event, and triggers the DEEPLINK_END
                // tracking urls when the first ad has any.
                final long deeplinkDuration = StopwatchHolder.stopwatch.takeDuration();
                if (deeplinkDuration != -1L) {
                    final NativeExpressView adView = controller.host;
                    StarsLog.hiddenInPrint().d("dp background duration:" + deeplinkDuration);
                    // hasAds is checked before ads.get(0), so an ad with no entries skips tracking
                    // instead of throwing.
                    if (AdDataChecks.hasAds(adView.ad) && AdDataChecks.isNotEmpty(adView.ad.ads.get(0).tracking.deeplinkEndUrls)) {
                        AdEventReporter.reportUrls(adView.dspType, "DEEPLINK_END", adView.ad.ads.get(0).tracking.deeplinkEndUrls);
                    }
                    StatisticsImpl.getInstance().sendBuriedData("sdk_dp_reception", new BuriedDataBuilder().setDp(adView.slotId, adView.uuid, deeplinkDuration));
                } else {
                    StarsLog.hiddenInPrint().d("no dp start");
                }
            } catch (Throwable t) {
                StarsLog.e(t);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (controller != null) {
            try {
                final NativeExpressView host = controller.host;
                // 进入后台说明 deeplink 已成功拉起，记录开始时间
                if (host.paused) {
                    // Clearing the flag here keeps a later onResume from reporting DEEPLINK_FAIL
                    // and opening the web page for the same deeplink.
                    host.paused = false;
                    StarsLog.hiddenInPrint().d("deeplink background start");
                    if (AdDataChecks.hasAds(host.ad) && AdDataChecks.isNotEmpty(host.ad.ads.get(0).tracking.deeplinkStartUrls)) {
                        AdEventReporter.reportUrls(host.dspType, "DEEPLINK_START", host.ad.ads.get(0).tracking.deeplinkStartUrls);
                    }
                    // onStart reads this same shared stopwatch through takeDuration when the
                    // fragment starts again.
                    StopwatchHolder.stopwatch.startTime = System.currentTimeMillis();
                    StatisticsImpl.getInstance().sendBuriedData("sdk_dp_background", new BuriedDataBuilder().setDp(host.slotId, host.uuid, 0L));
                    StarsLog.d(host.slotId, "deeplink success");
                    AdClickHandler.actionHandler.reportDeeplinkResult("DEEPLINK_SUCCESS", host.ad, host.mediaId, host.slotId, host.uuid);
                }
            } catch (Throwable t) {
                StarsLog.e(t);
            }
        }
    }
}
