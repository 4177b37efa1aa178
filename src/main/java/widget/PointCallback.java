package widget;

/** A touch at this point of a view. */
public interface PointCallback {
    void setTouchPosition(float x, float y);
}
