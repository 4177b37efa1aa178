/* Stand-in for the Kuaiyou SDK's AdViewVideoListener (not the real one): reward video load, play and reward events. */
package com.kuaiyou.open.interfaces;

public interface AdViewVideoListener {
    void onReceivedVideo();

    void onVideoReady();

    void onFailedReceivedVideo(String reason);

    void onVideoStartPlayed();

    void onPlayedError(String reason);

    void onVideoClicked();

    void onVideoFinished();

    void onRewarded(String reward);

    void onVideoClosed();
}
