/*
 * Optional callbacks for video playback events and mute clicks; every method has an empty default,
 * so implementers override only what they need.
 */
package com.raldador.templatesdk.ad.api;

import com.raldador.templatesdk.re.video.TVideoController;

public interface VideoInteractionListener {

    default void onVideoStatusDidChange(TVideoController.Status status) {}
    default void onVideoProgressDidChange(TVideoController.Progress progress) {}
    default void onVideoPlayTimeDidChange(int milliseconds){}

    default void onMutedButtonClick(boolean mute) {}
}
