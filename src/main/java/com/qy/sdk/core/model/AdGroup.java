/*
 * A plain mutable holder; nothing here checks its fields.
 */
package com.qy.sdk.core.model;

import java.util.List;

/**
 * The ads one batch loads together, its time limit (ms) and how it picks: mode 3 by eCPM, any
 * other mode the first loaded.
 */
public class AdGroup {
    public List<AdItem> items;
    /**
     * In milliseconds.
     */
    public int timeout;
    public int mode;
}
