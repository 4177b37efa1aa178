/*
 * Stand-in for the FunLink SDK's native ad material (not the real one): a plain title, text and
 * call to action; an express ad's media view is a plain view. No image is named, so none is
 * fetched.
 */
package com.fl.saas.adx.api.mixNative;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class NativeMaterial {
    private final String key;
    private final View mediaView;

    NativeMaterial(String key, View mediaView) {
        this.key = key;
        this.mediaView = mediaView;
    }

    public View getAdMediaView() {
        return mediaView;
    }

    public String getTitle() {
        return "Ad " + key;
    }

    public String getDescription() {
        return "Stand-in ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    /** 3 is a video ad; the stand-in's ads are images (2). */
    public int getAdType() {
        return 2;
    }

    public String getMainImageUrl() {
        return null;
    }

    public List<String> getImageUrlList() {
        return Collections.emptyList();
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public String getAdLogoUrl() {
        return null;
    }
}
