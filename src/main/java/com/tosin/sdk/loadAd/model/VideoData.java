/*
 * Snapshot of one content-page item. Id, position, material type and duration are copied when it
 * is built, so later changes to the item don't show here.
 */
package com.tosin.sdk.loadAd.model;

import com.kwad.sdk.api.KsContentPage;

/** One video of the content page, as the app hears of it. */
public class VideoData {
    private final String id;
    private final int position;
    /** 1 = content, 2 = ad. */
    private final int materialType;
    private final long videoDuration;

    /**
     * The item must be non-null, since its fields are read directly.
     */
    public VideoData(KsContentPage.ContentItem item) {
        this.id = item.id;
        this.position = item.position;
        this.materialType = item.materialType;
        this.videoDuration = item.videoDuration;
    }

    public String getId() { return id; }
    public int getPosition() { return position; }
    public int getMaterialType() { return materialType; }
    public long getVideoDuration() { return videoDuration; }
}
