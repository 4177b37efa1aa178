package callback;

/** Follows a StarsCountdownImageView's countdown. */
public interface CountdownListener {
}
