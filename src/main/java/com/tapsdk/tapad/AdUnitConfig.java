/*
 * Holds one ad placement's layout configuration: its identifier, ad type, size and style specs,
 * two image specs, a primary template with candidate and optional fallback templates, and pixel
 * width, height and ratio. As a ContentModel it is also a factory that hands itself to each new
 * Renderer, so rendering reads these fields. Every field is final and set once in the constructor,
 * and the getters return the fields directly.
 */
package com.tapsdk.tapad;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class AdUnitConfig implements ContentModel {

    public final String placementId;

    public final int adType;

    public final ImageDownloadTask sizeSpec;

    public final SplashBidCallback styleSpec;

    public final ImageSpec primaryImage;

    public final ImageSpec secondaryImage;

    public final SplashTimeoutCallback primaryTemplate;

    public final int width;

    public final int height;

    /**
     * ratio is stored as passed; nothing here checks it against width and height.
     */
    public final float ratio;

    /**
     * Holds the very list passed to the constructor, not a copy, so changes made through either
     * reference appear in the other.
     */
    public final List<SplashTimeoutCallback> candidates;

    /**
     * May be null; getFallback returns it unchanged, so callers must check it before use.
     */
    @Nullable
    public final SplashTimeoutCallback fallback;

    public  final int getWidth() {
        return this.width;
    }

    @Override
    public  final Renderable createInstance(RenderContext context, RenderOptions options) {
        return new Renderer(context, options, this);
    }

    public AdUnitConfig(
            String placementId,
            int adType,
            ImageDownloadTask sizeSpec,
            SplashBidCallback styleSpec,
            ImageSpec primaryImage,
            ImageSpec secondaryImage,
            SplashTimeoutCallback primaryTemplate, int width, int height, float ratio,
            ArrayList<SplashTimeoutCallback> candidates,
            @Nullable SplashTimeoutCallback fallback
    ) {
        super();
        this.placementId = placementId;
        this.adType = adType;
        this.sizeSpec = sizeSpec;
        this.styleSpec = styleSpec;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.primaryTemplate = primaryTemplate;
        this.width = width;
        this.height = height;
        this.ratio = ratio;
        this.candidates = candidates;
        this.fallback = fallback;
    }

    @Nullable
    public final SplashTimeoutCallback getFallback() {
        return this.fallback;
    }

    public final ImageSpec getSecondaryImage() {
        return this.secondaryImage;
    }

    public final ImageDownloadTask getSizeSpec() {
        return this.sizeSpec;
    }

    public final int getAdType() {
        return this.adType;
    }

    public final int getHeight() {
        return this.height;
    }

    public final List<SplashTimeoutCallback> getCandidates() {
        return this.candidates;
    }

    public  final float getRatio() {
        return this.ratio;
    }


    public final String getPlacementId() {
        return this.placementId;
    }

    public final SplashBidCallback getStyleSpec() {
        return this.styleSpec;
    }

    public final ImageSpec getPrimaryImage() {
        return this.primaryImage;
    }

    public final SplashTimeoutCallback getPrimaryTemplate() {
        return this.primaryTemplate;
    }

}
