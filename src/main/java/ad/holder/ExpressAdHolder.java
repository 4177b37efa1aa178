/*
 * Abstract splash holder that keeps the splash event it was given and, when that event is a
 * SplashAd2, that event's ad container.
 */
package ad.holder;

import android.view.ViewGroup;

import com.selvavio.core.logging.Timber;

import java.lang.ref.SoftReference;

import ad.splash.SplashAd2;
import ad.splash.SplashEvent;
import ads.loader.AdBaseController;

public abstract class ExpressAdHolder extends AdBaseController {
    public final SplashEvent adSource;
    public ViewGroup container;

    public ExpressAdHolder(SoftReference reference, SplashEvent adSource) {
        super(reference, adSource);
        this.adSource = adSource;
        // A null event or one that is not a SplashAd2 fails here; the error is logged and
        // container stays null.
        try {
            this.container = ((SplashAd2) this.adSource).adContainer;
        } catch (Throwable e) {
            Timber.e(e);
        }
    }
}
