/*
 * Glide helper that draws into the view through a custom target instead of into(view).
 */
package com.tapsdk.tapad;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Loads an ad image into an ImageView through Glide (a plain target, no view tag). */
public final class ImageInto {
    public static void load(String url, ImageView view, @Nullable RequestListener<Drawable> listener) {
        // A null URL returns before any request, leaving the view's current image.
        if (url == null) {
            return;
        }
        // The request follows the lifecycle of the view's context; the listener may be null.
        Glide.with(view.getContext()).load(url).listener(listener).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // On clear, the placeholder, which may be null, replaces the image so that a
                // released bitmap is not drawn.
                view.setImageDrawable(placeholder);
            }
        });
    }
}
