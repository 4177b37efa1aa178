/*
 * Source of bitmaps chosen by size and config, used for the reward video's cover.
 */
package com.welbetia.sdk.pool;

import android.graphics.Bitmap;

/**
 * Hands out bitmaps of a size, reusing returned ones.
 */
public interface BitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);
}
