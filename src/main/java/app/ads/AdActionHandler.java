/*
 * Static helper that starts the web landing screen for an ad response.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.selvavio.model.AdResponse;
import com.selvavio.open.activity.LandingWebActivity;

public final class AdActionHandler {
    private AdActionHandler() {
    }

    /** Opens the ad's landing page in LandingWebActivity. */
    public static void openWebPage(Activity activity, AdResponse ad, Object extra) {
        // Returns silently when there is no activity, no first ad item or no landing URL; only the
        // first item of ad.ads is read.
        if (activity == null || !AdDataChecks.hasAds(ad) || !AdDataChecks.isNotEmpty(ad.ads.get(0).landingUrl)) {
            return;
        }
        Intent intent = new Intent(activity, LandingWebActivity.class);
        intent.putExtra("title", ad.ads.get(0).title);
        intent.putExtra("url", ad.ads.get(0).landingUrl);
        activity.startActivity(intent);
    }
}
