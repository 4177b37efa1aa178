package callback;

/**
 * Type of StarsCountdownImageView's countdown callback field; nothing calls into it yet.
 */
public interface CountdownCallback {
}
