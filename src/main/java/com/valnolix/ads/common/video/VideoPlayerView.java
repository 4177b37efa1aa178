/*
 * Plays a URL in a full-size VideoView with a text toggle overlaid at the top right. Playback
 * starts at construction. Once the player is prepared it loops and takes the stored mute flag, so
 * the volume follows whatever setMuted last chose, even before preparation.
 */
package com.valnolix.ads.common.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.valnolix.ads.common.utils.DensityUtils2;

/**
 * An ad's video, started muted and looping, with a mute switch in the top right corner.
 */
public final class VideoPlayerView extends FrameLayout {
    private final VideoView videoView;
    private final TextView muteButton;
    private MediaPlayer player;
    /**
     * Kept apart from the player because the MediaPlayer only exists after onPrepared.
     */
    private boolean muted = true;

    public VideoPlayerView(Context context, String url) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        muteButton = new TextView(context);
        muteButton.setTextColor(Color.WHITE);
        // A semi-transparent black background behind the white text keeps the label readable over
        // any frame.
        muteButton.setBackgroundColor(Color.parseColor("#80000000"));
        int pad = DensityUtils2.dpToPx(context, 6);
        muteButton.setPadding(pad, pad, pad, pad);
        muteButton.setOnClickListener(v -> setMuted(!muted));
        addView(muteButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setMuted(true);
        videoView.setOnPreparedListener(mp -> {
            player = mp;
            mp.setLooping(true);
            // Reapplies the flag, because setMuted calls made before preparation only updated the
            // label.
            setMuted(muted);
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        // The label names the current state: "静音" while muted and "声音" with sound.
        muteButton.setText(muted ? "静音" : "声音");
        if (player != null) {
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public void setMuteButtonMargins(int topDp, int rightDp) {
        // The cast holds because the constructor added the button with FrameLayout.LayoutParams.
        // The margins are given in dp and converted to pixels.
        LayoutParams params = (LayoutParams) muteButton.getLayoutParams();
        params.topMargin = DensityUtils2.dpToPx(getContext(), topDp);
        params.rightMargin = DensityUtils2.dpToPx(getContext(), rightDp);
        muteButton.setLayoutParams(params);
    }
}
