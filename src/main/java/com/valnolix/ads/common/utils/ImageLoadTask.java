package com.valnolix.ads.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.valnolix.ads.common.cryptor.Encryptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runnable task: loads image from cache or network on a background thread.
 * Holds a WeakReference<View> to the ImageView for memory safety.
 */
public final class ImageLoadTask implements Runnable {

    public final ImageLoader loader;
    public final String url;
    public final WeakReference<View> viewRef;
    public final ResultCallback callback;
    /**
     * Written from other threads, hence volatile. Checked only once, between the disk lookup and
     * the download, and reset to false when run ends normally.
     */
    public volatile boolean cancelled;

    /**
     * Constructor used when loading into an ImageView (displayInto).
     */
    public ImageLoadTask(ImageLoader loader, String url,
                  WeakReference<View> viewRef,
                  ResultCallback callback) {
        this.loader = loader;
        this.url = url;
        this.viewRef = viewRef;
        this.callback = callback;
    }

    /**
     * Constructor used when loading without a view (load).
     */
    public ImageLoadTask(ImageLoader loader, String url,
                  ResultCallback callback) {
        this.loader = loader;
        this.url = url;
        // An empty reference makes viewRef.get() return null, so no sample size is set and the
        // disk copy decodes at full size.
        this.viewRef = new WeakReference<>(null);
        this.callback = callback;
    }

    @Override
    public void run() {
        //check is null
        if(StringUtil.isNullOrEmpty(url)){
            ImageLoader.deliverError(new IllegalArgumentException("URL cannot be empty"), callback);
            return;
        }
        try {
            // 1. Check disk cache
            Bitmap bitmap = loadFromDiskCache();
            // With a null callback, a disk hit is not delivered and the task goes on to download.
            if (null != bitmap && !bitmap.isRecycled()) {
                if (null != callback) {
                    ImageLoader.deliverBitmap(bitmap, callback);
                    return;
                }
            }
            // 2. Check cancel
            if (cancelled) {
                ImageLoader.deliverError(new IOException("Task cancelled"), callback);
                return;
            }
            // 3. Download
            downloadImage();
        } catch (Exception e) {
            ImageLoader.deliverError(e, callback);
        }
        // Reached after caught errors too, but not after the early returns above.
        cancelled = false;
    }
    
    /**
     * Load image from disk cache.
     * Decodes from disk then puts it into the memory cache with encrypted key.
     */
    public Bitmap loadFromDiskCache() {
        // Same key as the BitmapSaveTask file name and the memory cache key used by ImageLoader.
        String fileName = Encryptor.encrypt(url);
        File file = new File(loader.getDiskCacheDir(), fileName);
        // A zero-length file counts as a miss.
        if (file.exists() && file.length() > 0) {
            // Get suitable sample size
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            View target = viewRef.get();
            if (null != target) {
                int w = target.getWidth();
                int h = target.getHeight();
                // Views without a measured size get a fixed sample size of 2
                int scale = 2;
                if (0 != w && 0 != h) {
                    scale = 1;
                    int imgHeight = options.outHeight;
                    int imgWidth = options.outWidth;
                    if (imgHeight > h || imgWidth > w) {
                        int halfH = imgHeight / 2;
                        int halfW = imgWidth / 2;
                        // Doubles the scale while both halved sides stay at least the view size.
                        // Example: a 100x100 view and an 800x600 image give halves 400 and 300,
                        // then scale 2, then 4, and stop at 4; the result is 200x150.
                        while ((halfH / scale) >= h && (halfW / scale) >= w) {
                            scale *= 2;
                        }
                    }
                }
                // Set only when a view is still alive. Otherwise the default sample size of 1
                // applies.
                options.inSampleSize = scale;
            }
            // Decode bitmap into a new allocation
            options.inJustDecodeBounds = false;
            options.inMutable = true;
            // Bitmaps held in the memory cache may still be shown for their own address, so none
            // is used as the decode target.
            options.inBitmap = null;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap != null) {
                // Cached under the same key that ImageLoader.load checks. A failed decode falls
                // through and returns null.
                loader.memoryCache.put(Encryptor.encrypt(url), bitmap);
                return bitmap;
            }
        }
        return null;
    }
    
    /**
     * Download image from network and hand the response stream to decodeStream.
     */
    public void downloadImage() throws IOException {
        HttpURLConnection conn = null;
        InputStream input = null;
        try {
            URL urlObj = new URL(url);
            conn = (HttpURLConnection) urlObj.openConnection();
            // Configure HTTP properly
            conn.setRequestMethod("GET");
            // Connect timeout is 10 s and read timeout is 15 s. A timeout throws, and run delivers
            // it as an error.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setInstanceFollowRedirects(true);
            conn.connect();
            int code = conn.getResponseCode();
            // Only 200 counts as success. Any other code, 304 included, is delivered as an HTTP
            // error.
            if (code == 200) {
                input = conn.getInputStream();
                decodeStream(input);
            } else {
                ImageLoader.deliverError(new IOException("ImageLoader HTTP error: " + code), callback);
            }
        }finally {
            if (null != input) {
                try { input.close(); } catch (IOException e) { e.printStackTrace(); }
            }
            if (null != conn) {
                conn.disconnect();
            }
        }
    }
    
    /**
     * Decode input stream to bitmap
     */
    public void decodeStream(InputStream input) throws IOException {
        // Check memory cache first
        String memoryKey = Encryptor.encrypt(url);
        // Another task may have cached this URL during the download. In that case the response
        // body is never read.
        Bitmap cachedBitmap = loader.memoryCache.get(memoryKey);
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            ImageLoader.deliverBitmap(cachedBitmap, callback);
            return;
        }
        // Read all bytes from stream into memory first
        // This allows us to check the image type before decoding
        ByteArrayOutputStream buffer = null;
        byte[] imageBytes = null;
        try {
            buffer = new ByteArrayOutputStream();
            // The whole body is buffered in memory, so memory use grows with the response size.
            byte[] chunk = new byte[4096];
            int bytesRead;
            while (-1 != (bytesRead = input.read(chunk))) {
                buffer.write(chunk, 0, bytesRead);
            }
            imageBytes = buffer.toByteArray();
        } catch (Exception e) {
            // A read failure leaves imageBytes null, which becomes the IOException below.
            // Partially read bytes are dropped.
            e.printStackTrace();
        } finally {
            if (null != buffer) {
                try { buffer.close(); } catch (Exception ignored) { }
            }
        }
        if (null == imageBytes) {
            throw new IOException("Failed to read image data");
        }
        // Check if GIF by magic bytes in memory
        boolean isGif = false;
        // Matches the six-byte headers GIF87a and GIF89a. Shorter bodies are never treated as GIF.
        if (imageBytes.length >= 6) {
            if (imageBytes[0] == 'G' && imageBytes[1] == 'I' && imageBytes[2] == 'F' && imageBytes[3] == '8') {
                if (imageBytes[4] == '9' || imageBytes[4] == '7') {
                    if (imageBytes[5] == 'a') {
                        isGif = true;
                    }
                }
            }
        }
        // GIF: deliver the raw bytes on the main thread, without decoding or caching
        if (isGif) {
            // GIF bytes go to neither the memory cache nor the disk cache, so every GIF load
            // downloads again.
            byte[] finalBytes = imageBytes;
            ByteArrayCallbackTask ratio = new ByteArrayCallbackTask(callback, finalBytes);
            ThreadUtils2.getMainHandler().post(ratio);
            return;
        }
        // Decode bitmap from bytes in memory
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (null == bitmap) {
            // A null result means the bytes are not a decodable image. run delivers the exception.
            throw new IOException("Failed to decode image stream");
        }
        // Put bitmap into memory cache
        loader.memoryCache.put(memoryKey, bitmap);
        // Write to disk on a background thread
        Bitmap finalBitmap = bitmap;
        BitmapSaveTask saveTask = new BitmapSaveTask(this, finalBitmap);
        // The disk write runs on its own thread, and the callback does not wait for it. A load
        // that reaches the disk check before the file is written downloads again.
        new Thread(saveTask).start();
        // Callback immediately, use decoded bitmap
        ImageLoader.deliverBitmap(bitmap, callback);
    }
}
