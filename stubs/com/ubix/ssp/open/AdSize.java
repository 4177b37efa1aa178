/* Stand-in for the UBiX SDK's AdSize (not the real one): an ad's asked width and height. */
package com.ubix.ssp.open;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
