/* Stand-in for the TopOn SDK's ATNativeDislikeListener (not the real one): hears a native ad's close button. */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info);
}
