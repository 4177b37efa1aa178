/*
 * Holds one download's progress; DataHelperFactory writes it to the download table and reads it
 * back, one row per path.
 */
package com.selvavio.core.db.impl;

/**
 * One APK download: where it goes, from where, how far it is. State: -1 not started,
 * 0 downloading, 1 paused, 2 done.
 */
public class DownModel {
    private String path;
    private String url;
    private long downSize;
    private long totalSize;
    /**
     * Stored exactly as it is set; nothing here derives it from downSize and totalSize.
     */
    private int percent;
    /**
     * Starts at -1 rather than the int default 0, so a new model doesn't read as downloading.
     */
    private int state = -1;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDownSize() {
        return downSize;
    }

    public void setDownSize(long downSize) {
        this.downSize = downSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
