/*
 * A single setup attempt is answered by either success or error(code, msg).
 */
package app.ad.express;

/**
 * Result of StartAnimationRunnable.init; Ptg loaders start their ad request in success.
 */
public interface InitCallback {
    void success();

    void error(String code, String msg);
}
