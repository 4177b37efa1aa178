/*
 * Checks ImageLoader caching and the stored user agent, with the SDK and its server started before
 * each test and stopped after it. Images are loaded through a single shared callback that appends
 * every bitmap, byte array or error to one list. The helper waits for exactly one new entry and
 * returns it. A server request counter shows whether a repeat load went to the network, memory or
 * disk. The user-agent test rewrites the stored timestamp in shared preferences and runs
 * UserAgentCheckTask directly, to see whether the cached value is kept or replaced.
 */
package com.valnolix.ads.common.utils;

import static com.valnolix.ads.ValnoLixTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.valnolix.ads.ValnoLixTestSupport;
import com.valnolix.ads.common.cryptor.CoordinateDecryptor;
import com.valnolix.ads.common.cryptor.Decryptor;
import com.valnolix.ads.common.cryptor.Encryptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.ValnoLixAdServer;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderAndUserAgentTest {
    private ValnoLixAdServer server;
    /**
     * Shared by every load and read by position, so each load must end in exactly one callback for
     * the indexes to line up.
     */
    private final List<Object> results = new ArrayList<>();
    private final ResultCallback callback = new ResultCallback() {
        public void onBitmap(Bitmap bitmap) { results.add(bitmap); }
        public void onBytes(byte[] bytes) { results.add(bytes); }
        public void onError(Exception e) { results.add(e); }
    };

    @Before
    public void setUp() throws Exception {
        server = ValnoLixTestSupport.startSdk();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Notes the list size, starts the load, waits for the list to grow, and returns the entry at
     * the old size. Errors are returned as values, not thrown.
     */
    private Object load(String url) throws InterruptedException {
        int before = results.size();
        ImageLoader.getInstance().load(url, callback);
        await(() -> results.size() > before);
        return results.get(before);
    }

    @Test
    public void secondLoadComesFromMemoryThenDiskAndGifBytesPassThrough() throws Exception {
        // The query asks for a 20 by 10 image; the width and height checks below confirm that the
        // server honours it.
        String png = server.baseUrl() + "/img/a.png?w=20&h=10";
        Bitmap first = (Bitmap) load(png);
        assertEquals(20, first.getWidth());
        assertTrue(load(png) instanceof Bitmap);
        // A count of 1 after two loads means the second one was served without a request, from the
        // memory cache.
        assertEquals(1, server.imageRequests());
        // The disk file is named by Encryptor.encrypt of the URL and is written after the
        // callback, so the test waits for it to be non-empty.
        await(() -> new java.io.File(ImageLoader.getInstance().getDiskCacheDir(), Encryptor.encrypt(png)).length() > 0);
        // Emptying the memory cache makes the next load go to the disk file; the request count
        // staying at 1 proves it did not go to the network.
        ImageLoader.getInstance().memoryCache.evictAll();
        assertEquals(10, ((Bitmap) load(png)).getHeight());
        assertEquals(1, server.imageRequests());

        // A GIF comes back through onBytes as raw bytes, not as a decoded Bitmap; its first four
        // bytes are the GIF header.
        byte[] gif = (byte[]) load(server.baseUrl() + "/img/b.gif");
        assertEquals("GIF8", new String(gif, 0, 4, "US-ASCII"));
        // An empty URL is reported through onError as an IllegalArgumentException, not thrown to
        // the caller.
        assertTrue(load("") instanceof IllegalArgumentException);
    }

    @Test
    public void userAgentIsKeptFor48HoursThenRefreshed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE);
        // Waiting for the first stored timestamp keeps the check started during SDK init from
        // overwriting the values written next.
        await(() -> prefs.getLong("updateUserAgentTime", 0) > 0); // the check started by init
        // 47 hours ago is inside the 48-hour window, so the task must leave both the timestamp and
        // the stored user agent as they are.
        long fresh = System.currentTimeMillis() - 47 * 3600_000L;
        prefs.edit().putString("userAgent_encode", CoordinateDecryptor.encrypt("old UA"))
                .putLong("updateUserAgentTime", fresh).commit();
        new UserAgentCheckTask(AdSpaceManager.getInstance(), app).run();
        assertEquals(fresh, prefs.getLong("updateUserAgentTime", 0));
        assertEquals("old UA", AdSpaceManager.resolveUserAgent(AdSpaceManager.getInstance(), app));

        // 49 hours ago is outside the window, so the task must fetch a new user agent, store it
        // encoded and move the timestamp forward.
        prefs.edit().putLong("updateUserAgentTime", System.currentTimeMillis() - 49 * 3600_000L).commit();
        new UserAgentCheckTask(AdSpaceManager.getInstance(), app).run();
        assertTrue(prefs.getLong("updateUserAgentTime", 0) > fresh);
        String ua = Decryptor.decrypt(prefs.getString("userAgent_encode", ""));
        assertNotNull(ua);
        assertTrue(!ua.isEmpty() && !ua.equals("old UA"));
        // The refreshed stored value must match what DeviceInfo2 reports for the device.
        assertEquals(ua, DeviceInfo2.getUserAgent(app));
    }
}
