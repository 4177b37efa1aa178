/*
 * Stand-in for the GDT ad SDK, not the real one: an express ad's size in
 * dp (FULL_WIDTH / AUTO_HEIGHT as the layout params' MATCH_PARENT / WRAP_CONTENT). The stand-in
 * views take their container's layout, so the size is not used.
 */
package com.qq.e.ads.nativ;

public final class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
