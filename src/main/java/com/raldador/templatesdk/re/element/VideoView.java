/*
 * A frame around a platform VideoView that fills it, with one TVideoController bound to that
 * player at construction. setupVideoUrl passes the path to the controller, which also resets its
 * quartile count. The platform class is fully qualified because this class shares its simple name.
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.raldador.templatesdk.re.video.TVideoController;

/** The template's video element: a player with its controller. */
public class VideoView extends FrameLayout {
    private final TVideoController controller;

    public VideoView(Context context) {
        super(context);
        android.widget.VideoView player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller = new TVideoController(player);
    }

    public TVideoController getVideoController() {
        return controller;
    }

    public void setupVideoUrl(String path) {
        controller.setSource(path);
    }
}
