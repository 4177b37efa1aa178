/*
 * Gets both end points, so the listener works out direction and distance.
 */
package inpututil;

/**
 * A swipe from the down point to the up point, in view pixels.
 */
public interface SwipeListener {
    void onSwipe(float downX, float downY, float upX, float upY);
}
