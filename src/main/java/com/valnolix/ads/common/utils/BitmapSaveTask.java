package com.valnolix.ads.common.utils;

import android.graphics.Bitmap;

import com.valnolix.ads.common.cryptor.Encryptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runnable task: saves bitmap to disk on a background thread.
 * Does NOT hold a reference to View; operates on ImageLoadTask for config & cache.
 */
public final class BitmapSaveTask implements Runnable {

    public final ImageLoadTask task;
    public final Bitmap bitmap;

    public BitmapSaveTask(ImageLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        FileOutputStream fos = null;
        try {
            // The file name must match the one loadFromDiskCache looks up, so both sides derive it
            // from Encryptor.encrypt(url).
            String fileName = Encryptor.encrypt(task.url);
            File file = new File(task.loader.getDiskCacheDir(), fileName);
            // Written under a temporary name and renamed when complete, so a concurrent
            // loadFromDiskCache never decodes a half-written file.
            File tmp = new File(file.getPath() + ".tmp");
            fos = new FileOutputStream(tmp);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            fos = null;
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                // A failed close is ignored; the bitmap has already been written.
                try { fos.close(); } catch (IOException ignored) { }
            }
        }
    }
}
