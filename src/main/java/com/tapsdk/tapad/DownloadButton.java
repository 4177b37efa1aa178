/*
 * Maps a DownloadPresenter status code to the state that a download button shows.
 */
package com.tapsdk.tapad;

/** A download call-to-action's state, from the presenter's status. */
public final class DownloadButton {
    public enum ButtonState {
        IDLE, DOWNLOADING, PAUSED, INSTALL, RETRY
    }

    public final ButtonState state;

    public DownloadButton(int downloadStatus) {
        // Any status not listed, STATUS_IDLE or an unknown value, falls to IDLE; e.g.
        // STATUS_FAILED shows RETRY and STATUS_COMPLETE shows INSTALL.
        switch (downloadStatus) {
            case DownloadPresenter.STATUS_DOWNLOADING:
                state = ButtonState.DOWNLOADING;
                break;
            case DownloadPresenter.STATUS_PAUSED:
                state = ButtonState.PAUSED;
                break;
            case DownloadPresenter.STATUS_COMPLETE:
                state = ButtonState.INSTALL;
                break;
            case DownloadPresenter.STATUS_FAILED:
                state = ButtonState.RETRY;
                break;
            default:
                state = ButtonState.IDLE;
        }
    }
}
