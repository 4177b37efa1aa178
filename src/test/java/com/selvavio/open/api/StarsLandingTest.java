package com.selvavio.open.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selvavio.core.bean.AdSlot;
import com.selvavio.open.activity.LandingDownLoadActivity;
import com.selvavio.standin.StarsAdxServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import ad.interstitial.NativeAdImpl;
import standin.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class StarsLandingTest extends StarsAdxTestBase {

    @Test
    public void downloadAdClickOpensLandingThatDownloadsInstallsAndTracksTheInstall() throws Exception {
        StandInAds.fill("501", 60);
        StarsAdManage.loadNativeAd(new AdSlot(501), this);
        await(() -> loaded != null);
        View adView = new View(activity);
        ((NativeAdImpl) loaded).registerViewForInteraction(activity, adView);
        adView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingDownLoadActivity.class.getName(), started.getComponent().getClassName());

        // The landing activity is built from the captured intent, so it receives the same extras.
        LandingDownLoadActivity landing = Robolectric.buildActivity(LandingDownLoadActivity.class, started).setup().get();
        assertEquals("下载应用", landing.downButton.getText().toString());
        landing.downButton.performClick();
        // The button's label switches once the download completes.
        await(() -> "安装".contentEquals(landing.downButton.getText()));
        assertEquals(100, landing.downButton.progress);
        // The saved file must hold every byte the server serves.
        assertEquals(StarsAdxServer.APK_BYTES, new File(landing.apkPath).length());
        assertEquals(View.VISIBLE, landing.deleteButton.getVisibility());

        landing.downButton.performClick();
        // Clicking again after the download launches the installer for result instead of
        // downloading again.
        ShadowActivity.IntentForResult install = shadowOf(landing).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, install.intent.getAction());
        // The APK is handed to the installer as a content URI.
        assertEquals("content", install.intent.getData().getScheme());
        awaitHit("GET /track/install?");
        // The package-added broadcast is what marks the install complete and sends the installed
        // track.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app")));
        await(() -> landing.installCompleted);
        awaitHit("GET /track/installed");

        // reset: the APK is deleted and the button offers the download again
        landing.deleteButton.performClick();
        assertFalse(new File(landing.apkPath).exists());
        assertEquals("下载应用", landing.downButton.getText().toString());
        // A download state of -1 is the starting state the test expects after delete.
        assertEquals(-1, landing.downModel.getState());
        assertEquals(View.GONE, landing.floatDelete.getVisibility());
    }
}
