/*
 * Turns an animation model into drawable content, given the host context and the shared
 * animations.
 */
package com.tapsdk.tapad;

import androidx.annotation.Nullable;

/** A model of an ad animation; gives its drawn content, or null if it draws nothing itself. */
public interface RenderFactory {
    @Nullable
    Renderable toContent(RenderContext context, RenderOptions options);
}
