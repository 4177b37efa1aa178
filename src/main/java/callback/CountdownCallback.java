package callback;

/** The countdown of a StarsCountdownImageView ended. */
public interface CountdownCallback {
    void onCountdownEnd();
}
