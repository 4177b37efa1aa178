package callback;

/** Told by a StarsCountdownImageView's countdown. */
public interface CountdownCallback {
}
