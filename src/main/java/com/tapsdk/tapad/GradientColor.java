/*
 * Gradient stops as parallel arrays, paired by index; getSize counts colors.
 */
package com.tapsdk.tapad;

public final class GradientColor {
    public final float[] positions;
    public final int[] colors;

    public GradientColor(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    public int getSize() {
        return colors.length;
    }
}
