/*
 * Serializable holder of one video's URL, duration, size, pixel dimensions, first and last frame
 * strings and four placement ratios, with plain getters and setters that store values unchecked.
 */
package com.welbetia.sdk.player;

import java.io.Serializable;

/**
 * video信息
 */
public final class VideoInfo implements Serializable {
    /**
     * Fixed at 1 so serialized instances stay readable while the field set stays compatible;
     * changing it makes existing serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String firstFrame;
    private long duration;
    private String lastFrame;
    private String videoUrl;
    /**
     * The four ratios are stored as given, with no range or consistency check against width and
     * height.
     */
    private double widthRatio;
    private double leftRatio;
    private double topRatio;
    private double heightRatio;
    /**
     * Size, width and height, like duration, stay 0 until set, since nothing here initializes
     * them.
     */
    private int size;
    private int width;
    private int height;

    public final long getDuration() {
        return duration;
    }

    public final String getFirstFrame() {
        return firstFrame;
    }

    public final int getHeight() {
        return height;
    }

    public final double getHeightRatio() {
        return heightRatio;
    }

    public final String getLastFrame() {
        return lastFrame;
    }

    public final double getLeftRatio() {
        return leftRatio;
    }

    public final int getSize() {
        return size;
    }

    public final double getTopRatio() {
        return topRatio;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final int getWidth() {
        return width;
    }

    public final double getWidthRatio() {
        return widthRatio;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setFirstFrame(String firstFrame) {
        this.firstFrame = firstFrame;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setHeightRatio(double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public final void setLastFrame(String lastFrame) {
        this.lastFrame = lastFrame;
    }

    public final void setLeftRatio(double leftRatio) {
        this.leftRatio = leftRatio;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setTopRatio(double topRatio) {
        this.topRatio = topRatio;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setWidthRatio(double widthRatio) {
        this.widthRatio = widthRatio;
    }

    /**
     * Includes only URL, duration, size, width and height; frame strings and ratios are left out,
     * and a null URL prints as 'null' in quotes.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VideoInfo{");
        sb.append("videoUrl='").append(videoUrl).append('\'');
        sb.append(", duration=").append(duration);
        sb.append(", size=").append(size);
        sb.append(", width=").append(width);
        sb.append(", height=").append(height);
        sb.append('}');
        return sb.toString();
    }
}
