package callback;

/** Each step of a StarsCountdownImageView's countdown. */
public interface CountdownListener {
    void onCountdown(float progress);
}
