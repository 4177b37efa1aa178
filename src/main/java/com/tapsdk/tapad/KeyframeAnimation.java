/*
 * Maps a shared progress in 0..1 onto a list of keyframes and interpolates within the chosen one
 * through the subclass's interpolate. setProgress and setValueCallback both notify every Listener,
 * so observers can redraw. getValue is computed on demand from the stored progress.
 */
package com.tapsdk.tapad;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated value over equal-length keyframes; progress 0..1 picks the keyframe and the
 * fraction within it. A value callback, when set, replaces the animated value.
 */
public abstract class KeyframeAnimation<K, A> {
    public interface Listener {
        void onValueChanged();
    }

    public final List<Keyframe<K>> keyframes;
    public final List listeners = new ArrayList();
    protected float progress;
    protected ValueHolder<A> valueCallback;

    public KeyframeAnimation(List<Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract A interpolate(Keyframe<K> keyframe, float fraction);

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setValueCallback(ValueHolder<A> callback) {
        this.valueCallback = callback;
        notifyListeners();
    }

    public void setProgress(float progress) {
        // Clamped, so 1.5 is stored as 1 and -0.2 as 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        notifyListeners();
    }

    public A getValue() {
        // A set callback always wins over the keyframes. With no callback and no keyframes the
        // value is null.
        if (valueCallback != null || keyframes.isEmpty()) {
            return valueCallback != null ? valueCallback.value : null;
        }
        int n = keyframes.size();
        // With 4 keyframes and progress 0.6, 2.4 gives index 2 and fraction 0.4. Progress 1 gives
        // 4, which is clamped to index 3 with fraction 1, so the last keyframe ends exactly on its
        // end value.
        int index = Math.min((int) (progress * n), n - 1);
        return interpolate(keyframes.get(index), progress * n - index);
    }

    private void notifyListeners() {
        for (Object listener : listeners) {
            ((Listener) listener).onValueChanged();
        }
    }
}
