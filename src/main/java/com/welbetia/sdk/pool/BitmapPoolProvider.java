/*
 * Synchronized pool of bitmaps. get removes and returns the first free bitmap that matches the
 * size and config exactly, and otherwise creates a new one. put takes back usable mutable bitmaps
 * and evicts the oldest when full.
 */
package com.welbetia.sdk.pool;

import android.graphics.Bitmap;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * A small bitmap pool: keeps up to maxSize returned mutable bitmaps and reuses one of the same
 * size and config; otherwise creates a new one.
 */
public final class BitmapPoolProvider implements BitmapPool {
    private final int maxSize;
    private final ArrayDeque<Bitmap> free = new ArrayDeque<>();

    public BitmapPoolProvider(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        for (Iterator<Bitmap> it = free.iterator(); it.hasNext(); ) {
            Bitmap bitmap = it.next();
            // The match must be exact, so a free 128×72 bitmap is not reused for a 128×73 request.
            if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                it.remove();
                return bitmap;
            }
        }
        return Bitmap.createBitmap(width, height, config);
    }

    public synchronized void put(Bitmap bitmap) {
        // Null, recycled or immutable bitmaps are ignored and never enter the free list.
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return;
        }
        // With maxSize 2 and free holding [A, B], putting C recycles A and leaves [B, C].
        if (free.size() >= maxSize) {
            free.pollFirst().recycle();
        }
        free.addLast(bitmap);
    }
}
