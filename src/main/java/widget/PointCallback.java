/*
 * A single-method callback that receives one touch point as x and y.
 */
package widget;

/**
 * Where the user touched, in view pixels.
 */
public interface PointCallback {
    void setTouchPosition(float x, float y);
}
