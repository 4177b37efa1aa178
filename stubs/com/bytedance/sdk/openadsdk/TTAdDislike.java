/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the dislike dialog's callback.
 * The stand-in ads call onSelected when their view's close is tapped.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
