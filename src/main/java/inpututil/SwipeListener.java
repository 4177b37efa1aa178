package inpututil;

public interface SwipeListener {
    void onSwipe(float downX, float downY, float upX, float upY);
}
