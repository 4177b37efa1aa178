/*
 * Stand-in for the Meishu ad SDK, not the real one: the draw ad's video listener. The
 * stand-in draw ads play no video, so nothing calls it.
 */
package com.meishu.sdk.core.ad.draw;

public interface DrawAd {
    interface IDrawVideoListener {
        void onVideoLoad();

        void onProgressUpdate(long current, long duration);

        void onClickRetry();

        void playError();

        void playCompletion();

        void playRenderingStart();

        void playPause();

        void pauseBtnClick();

        void playResume();
    }
}
