/*
 * Lays out a status TextView above a FrameLayout that holds the shown ad, reads the app id, ad
 * type and position id from its Intent extras, and starts the SDK. Once init succeeds it schedules
 * load, which picks the ad class by type. Each ad gets a listener built by printing: a dynamic
 * proxy that logs every call through print and runs the ad's show step when onLoadSuccess arrives.
 * status() exposes the printed text, so a driver can watch progress.
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tosin.sdk.initsdk.init.InitListener;
import com.tosin.sdk.initsdk.init.TosinSDK;
import com.tosin.sdk.loadAd.ReflowAdLoadUtils;
import com.tosin.sdk.loadAd.bannerAd.AdBannerListener;
import com.tosin.sdk.loadAd.bannerAd.BannerAd;
import com.tosin.sdk.loadAd.feedAd.AdDrawListener;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;
import com.tosin.sdk.loadAd.feedAd.DrawAd;
import com.tosin.sdk.loadAd.feedAd.FeedAd;
import com.tosin.sdk.loadAd.interstitial.AdInterstitialListener;
import com.tosin.sdk.loadAd.interstitial.InterstitialAd;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;
import com.tosin.sdk.loadAd.rewardvideo.RewardVideoAd;
import com.tosin.sdk.loadAd.splash.AdSplashListener;
import com.tosin.sdk.loadAd.splash.SplashAd;
import com.tosin.sdk.loadAd.video.LoadVideo;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import unnamed.ContentPageCallback;

/**
 * The example host app: starts the SDK with the app id it is given, then loads the ad type it is
 * given for the position it is given, shows it once loaded and prints every callback it hears.
 */
public class ExampleHostActivity extends Activity {
    /**
     * Intent extra keys; the driver that starts this activity fills them in.
     */
    public static final String APP_ID = "appId";
    public static final String AD_TYPE = "adType";
    public static final String POSITION_ID = "positionId";
    private TextView status;
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        container = new FrameLayout(this);
        root.addView(status);
        root.addView(container);
        setContentView(root);
        String appId = getIntent().getStringExtra(APP_ID);
        print("TosinSDK.init appId=" + appId);
        TosinSDK.init(this, appId, new InitListener() {
            @Override
            public void onSuccess() {
                print("InitListener.onSuccess");
                String adType = getIntent().getStringExtra(AD_TYPE);
                // Without an ad type only init is exercised, so adType is never null by the time
                // load switches on it.
                if (adType != null) {
                    // onSuccess comes with the first network that started: load a moment later,
                    // once the others (e.g. the SA mediation, which fetches its config) have too
                    container.postDelayed(() -> load(adType, getIntent().getStringExtra(POSITION_ID)), 3000);
                }
            }

            @Override
            public void onInitFail(String msg) {
                print("InitListener.onInitFail " + msg);
            }
        });
    }

    private void load(String adType, String positionId) {
        print("load " + adType + " positionId=" + positionId);
        switch (adType) {
            case "splash": {
                SplashAd ad = new SplashAd();
                // The show Runnable captures ad, so the same instance that loaded is the one
                // shown, in this activity's container.
                ad.loadAd(this, positionId, printing(AdSplashListener.class, () -> ad.showAd(this, container)));
                break;
            }
            case "reward": {
                RewardVideoAd ad = new RewardVideoAd();
                ad.loadAd(this, positionId, printing(AdRewardVideoListener.class, () -> ad.showAd(this)));
                break;
            }
            case "interstitial": {
                InterstitialAd ad = new InterstitialAd();
                ad.loadAd(this, positionId, printing(AdInterstitialListener.class, () -> ad.showAd(this)));
                break;
            }
            case "banner": {
                BannerAd ad = new BannerAd();
                ad.loadAd(this, positionId, printing(AdBannerListener.class, () -> ad.showAd(this, container)));
                break;
            }
            case "feed": {
                FeedAd ad = new FeedAd();
                ad.loadAd(this, positionId, printing(AdFeedListener.class, () -> ad.showAd(this, container)));
                break;
            }
            case "draw": {
                DrawAd ad = new DrawAd();
                ad.loadAd(this, positionId, printing(AdDrawListener.class, () -> ad.showAd(this, container)));
                break;
            }
            case "content": {
                // the page's Fragment is shown by creating its view in the container
                new LoadVideo(this).loadContentPage(positionId, printing(ContentPageCallback.class, null));
                break;
            }
            case "reflow": {
                ReflowAdLoadUtils ad = new ReflowAdLoadUtils();
                // The reflow loader takes a function of the error. A null error means success, and
                // the result of showAd is then printed. The function returns null to supply the
                // value it must return.
                ad.loadAd(this, positionId, error -> {
                    print("ReflowAdLoadUtils.loadAd " + (error == null ? "onLoadSuccess" : "onLoadFail " + error));
                    if (error == null) {
                        print("ReflowAdLoadUtils.showAd " + ad.showAd(this, container));
                    }
                    return null;
                });
                break;
            }
            default:
                // An unknown type is only printed and nothing is loaded.
                print("unknown ad type " + adType);
        }
    }

    /** A listener that prints each callback with its arguments, and shows the ad once it loaded. */
    @SuppressWarnings("unchecked")
    private <T> T printing(Class<T> type, Runnable show) {
        // Implements any single listener interface at runtime, so every ad kind shares the same
        // logging and show logic.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object methods are answered locally so the proxy behaves in logs and collections:
            // equals by identity, hashCode always 0, and toString gives the interface's simple
            // name.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getSimpleName();
            }
            // Every other call is printed with its arguments; args is null for methods without
            // parameters, which print bare.
            print(type.getSimpleName() + "." + method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
            if (method.getName().equals("onLoadSuccess")) {
                show.run();
            } else if (method.getName().equals("getContentPage")) {
                // getContentPage hands over a Fragment. Its view is built by calling onCreateView
                // directly and is added to the container, without going through a FragmentManager.
                Fragment page = (Fragment) args[0];
                container.addView(page.onCreateView(LayoutInflater.from(this), container, null));
            }
            return null;
        });
    }

    void print(String line) {
        System.out.println("[example] " + line);
        // Also appends the line to the TextView that status() returns, so the driver can match on
        // callback names.
        status.append(line + "\n");
    }

    public CharSequence status() {
        return status.getText();
    }
}
