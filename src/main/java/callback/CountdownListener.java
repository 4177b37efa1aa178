package callback;

/**
 * Type of StarsCountdownImageView's countdown listener field; nothing calls into it yet.
 */
public interface CountdownListener {
}
