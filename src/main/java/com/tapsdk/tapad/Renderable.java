package com.tapsdk.tapad;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** Drawn content of an ad animation. */
public interface Renderable {
    String getName();

    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);
}
