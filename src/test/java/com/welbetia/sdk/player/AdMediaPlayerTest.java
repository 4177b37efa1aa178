/*
 * Tests a state-tracking proxy around AdMediaPlayer, the once-only callback guard of
 * SafeMediaPlayer, and the return of a RecyclableBitmap to its pool, all under Robolectric.
 * Playback is simulated by ShadowMediaPlayer, so prepare and completion callbacks arrive only when
 * a test idles the main looper.
 */
package com.welbetia.sdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.welbetia.sdk.image.RecyclableBitmap;
import com.welbetia.sdk.pool.BitmapPoolProvider;
import com.welbetia.sdk.video.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AdMediaPlayerTest {
    /**
     * Callback names in arrival order. JUnit builds a new test instance for each method, so every
     * test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void proxyGatesCallsByStateAndIgnoresAllAfterRelease() {
        // Registers v.mp4 as a 1000 ms media with no preparation delay, so setting the source and
        // preparing succeed. The second test registers nothing for its source and expects an error
        // instead.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("v.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        RecyclerAdPresenter presenter = new RecyclerAdPresenter();
        VideoPlayer player = (VideoPlayer) presenter.createProxy(new AdMediaPlayer(RuntimeEnvironment.getApplication()));
        player.start(); // not prepared: denied
        assertEquals("idle", presenter.state);
        // The prepared callback starts playback itself. Reaching started therefore shows that a
        // start issued from inside that callback is let through once the player is prepared.
        player.setCallbacks(() -> {
            events.add("prepared");
            player.start();
        }, () -> events.add("completed"), () -> events.add("error"));
        player.setDataSource("v.mp4");
        player.prepareAsync();
        // Runs the queued prepare on the main looper. The prepared callback and its start happen
        // here, not inside prepareAsync.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("started", presenter.state);
        // After release every call must be dropped: the state stays released and neither a
        // completion nor an error event is added.
        player.release();
        player.start();
        player.setDataSource("v.mp4");
        assertEquals("released", presenter.state);
        assertEquals(List.of("prepared"), events);
    }

    @Test
    public void aSourceThatCannotBeSetReportsAnErrorAndIsNotPrepared() {
        VideoPlayer player = (VideoPlayer) new RecyclerAdPresenter().createProxy(new AdMediaPlayer(RuntimeEnvironment.getApplication()));
        player.setCallbacks(() -> events.add("prepared"), () -> events.add("completed"), () -> events.add("error"));
        // missing.mp4 has no media info registered, so the player must report error rather than
        // prepared.
        player.setDataSource("missing.mp4");
        player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error"), events);
    }

    @Test
    public void safePlayerRunsEachCallbackOnceAndNoneAfterRelease() {
        SafeMediaPlayer safe = new SafeMediaPlayer(RuntimeEnvironment.getApplication());
        safe.completionCallback = () -> events.add("completed");
        // Two completions in a row: only the first may run the callback.
        safe.listener.onCompletion(safe.player);
        safe.listener.onCompletion(safe.player);
        // Replacing the callback after release checks that release also blocks callbacks set
        // later. setSurface(null) on the released player must not throw either.
        safe.completionCallback = () -> events.add("late");
        safe.released = true;
        safe.listener.onCompletion(safe.player);
        safe.setSurface(null);
        assertEquals(List.of("completed"), events);
    }

    @Test
    public void recyclableBitmapGoesBackToThePoolOnce() {
        BitmapPoolProvider pool = new BitmapPoolProvider(2);
        Bitmap bitmap = pool.get(4, 4, Bitmap.Config.ARGB_8888);
        RecyclableBitmap resource = new RecyclableBitmap(bitmap, pool);
        // Recycling twice must add the bitmap to the pool only once. The first get below returns
        // that same bitmap, and the second finds none left and gets a new one.
        resource.recycle();
        resource.recycle();
        assertSame(bitmap, pool.get(4, 4, Bitmap.Config.ARGB_8888));
        assertNotSame(bitmap, pool.get(4, 4, Bitmap.Config.ARGB_8888));
    }
}
