/*
 * handleClick reads only the first ad item. A deeplink is started as a new task and ends the click
 * with true; a deeplink that throws is logged and reported as failed through ActionHandler, and
 * the click falls through. A download URL is handled in place when the click comes from
 * LandingDownLoadActivity, otherwise that activity is started for the ad; without a download URL
 * the web landing page opens. Controller keeps the current URL's download model between clicks, so
 * repeated taps toggle the same download.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.selvavio.core.bean.BuriedDataBuilder;
import com.selvavio.core.db.impl.DataHelperFactory;
import com.selvavio.core.db.impl.DownModel;
import com.selvavio.core.statistics.StatisticsImpl;
import com.selvavio.model.AdItem;
import com.selvavio.model.AdResponse;
import com.selvavio.open.activity.LandingDownLoadActivity;
import com.selvavio.open.logging.StarsLog;

import java.io.File;
import java.util.List;

/**
 * What a click on an ad does: its deeplink when one opens, else its APK download (on the landing
 * page), else its web page.
 */
public final class AdClickHandler {
    public static final ActionHandler actionHandler = new ActionHandler();
    public static final Controller controller = new Controller();

    private AdClickHandler() {
    }

    public static final class ActionHandler {
        /** event: DEEPLINK_SUCCESS or DEEPLINK_FAIL. */
        public void reportDeeplinkResult(String event, AdResponse ad, long mediaId, long slotId, String uuid) {
            if (!AdDataChecks.hasAds(ad)) return;
            AdItem.Tracking tracking = ad.ads.get(0).tracking;
            // Any event other than DEEPLINK_SUCCESS uses the fail URLs and the sdk_dp_fail stat;
            // mediaId is passed on as the reporter's token.
            List<String> urls = "DEEPLINK_SUCCESS".equals(event) ? tracking.deeplinkSuccessUrls : tracking.deeplinkFailUrls;
            if (AdDataChecks.isNotEmpty(urls)) {
                AdEventReporter.reportUrls(mediaId, event, urls);
            }
            // The stat is sent even when the ad has no tracking URLs for the event.
            StatisticsImpl.getInstance().sendBuriedData("DEEPLINK_SUCCESS".equals(event) ? "sdk_dp_success" : "sdk_dp_fail", new BuriedDataBuilder(mediaId, slotId, uuid));
        }
    }

    public static final class Controller {
        /** The download of the landing page shown now. */
        public DownModel currentModel;

        /** True when the ad's deeplink opened an app; false otherwise. */
        public boolean handleClick(Activity activity, AdResponse ad, long mediaId, long slotId, String uuid, Object extra) {
            if (activity == null || !AdDataChecks.hasAds(ad)) {
                return false;
            }
            AdItem item = ad.ads.get(0);
            if (AdDataChecks.isNotEmpty(item.deeplinkUrl)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.deeplinkUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    StarsLog.d(slotId, "deeplink fail: " + e.getMessage());
                    actionHandler.reportDeeplinkResult("DEEPLINK_FAIL", ad, mediaId, slotId, uuid);
                }
            }
            if (AdDataChecks.isNotEmpty(item.downloadUrl)) {
                if (activity instanceof LandingDownLoadActivity) {
                    download((LandingDownLoadActivity) activity, item.downloadUrl);
                } else {
                    activity.startActivity(LandingDownLoadActivity.intent(activity, ad, mediaId, slotId, uuid, 0));
                }
            } else {
                AdActionHandler.openWebPage(activity, ad, extra);
            }
            // Also false after a failed deeplink, because the click then went to the download or
            // web page.
            return false;
        }

        private void download(LandingDownLoadActivity activity, String url) {
            // The model is rebuilt only for a new URL. Its file is apkDir plus the hex of the
            // URL's hashCode and ".apk", e.g. hash 255 gives "ff.apk", and a stored record for
            // that path is reused. This needs AdCacheStoreHolder.instance set.
            if (currentModel == null || !url.equals(currentModel.getUrl())) {
                String path = new File(AdCacheStoreHolder.instance.apkDir, Integer.toHexString(url.hashCode()) + ".apk").getPath();
                DownModel stored = DataHelperFactory.getInstance().getDownload(path);
                currentModel = stored != null ? stored : new DownModel();
                currentModel.setPath(path);
                currentModel.setUrl(url);
            }
            activity.downModel = currentModel;
            activity.apkPath = currentModel.getPath();
            StatisticsImpl.getInstance().sendBuriedData("download_start", new BuriedDataBuilder(activity.mediaId, activity.slotId, activity.uuid).setDownloadUrl(url));
            activity.downloadReceiver.toggle(currentModel);
        }
    }
}
