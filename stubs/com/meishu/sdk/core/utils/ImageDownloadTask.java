/*
 * Stand-in for the Meishu ad SDK, not the real one: its image download step, whose
 * callback says whether the loaded ads' images are ready.
 */
package com.meishu.sdk.core.utils;

public class ImageDownloadTask {
    public interface AdLoadCallbackBase {
        void onResult(boolean success);
    }
}
