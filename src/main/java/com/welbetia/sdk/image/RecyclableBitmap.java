/*
 * Pairs a Bitmap with its pool and, on recycle(), returns the bitmap to that pool at most once;
 * the pool must be a BitmapPoolProvider, since recycle() casts to it.
 */
package com.welbetia.sdk.image;

import android.graphics.Bitmap;

import com.welbetia.sdk.pool.BitmapPool;
import com.welbetia.sdk.pool.BitmapPoolProvider;

/**
 *
 * 对bitmap的包装器
 * 在bitmap可以被回收的情况下,该类能够在使用完后通过{@link BitmapPool}来回收
 */
public final class RecyclableBitmap implements Resource<Bitmap> {
    public final Bitmap bitmap;
    public final BitmapPool pool;
    public boolean recycled;


    public RecyclableBitmap(final Bitmap bitmap, final BitmapPool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }


    @Override
    public int getAllocationSize() {
        return bitmap.getAllocationByteCount();
    }


    @Override
    public synchronized void recycle() {
        if (recycled) {
            return;
        }

        // Set before the put, so later calls return early even if put throws.
        recycled = true;

        if (!bitmap.isRecycled()) {
            ((BitmapPoolProvider) pool).put(bitmap);

        }
    }


    @Override
    public Bitmap get() {
        return bitmap;
    }
}
