/*
 * An LruCache of bitmaps whose capacity and entry sizes are both counted in KB, so it evicts the
 * least recently used images first.
 */
package com.valnolix.ads.common.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of decoded images, sized in KB.
 */
public final class BitmapLruCache extends LruCache<String, Bitmap> {
    public BitmapLruCache(int maxKb) {
        super(maxKb);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Rounds down with a floor of 1. A 100×100 ARGB_8888 bitmap is 40000 bytes, so 39 KB, and
        // a 500-byte bitmap still counts as 1.
        return Math.max(1, bitmap.getByteCount() / 1024);
    }
}
