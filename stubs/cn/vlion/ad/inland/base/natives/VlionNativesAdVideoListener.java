/* Stand-in for the Vlion SDK's VlionNativesAdVideoListener (not the real one): a native ad's video events. */
package cn.vlion.ad.inland.base.natives;

public interface VlionNativesAdVideoListener {
    void onVideoLoad();

    void onVideoAdStartPlay();

    void onProgressUpdate(int current, int total);

    void onVideoAdPaused();

    void onVideoAdContinuePlay();

    void onVideoAdComplete();

    void onVideoError(int what, int extra);

    void onAdVideoPlayError(String message);
}
