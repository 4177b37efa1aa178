/*
 * Callback contract for a content page: one pair reports the loaded Fragment or an error for an id
 * string, and the rest report video start, pause, resume, completion and errors with the VideoData
 * involved.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.tosin.sdk.loadAd.model.VideoData;

public interface ContentPageCallback {
    void getContentPage(Fragment fragment);

    void getContentPageError(String adressid);

    void onVideoPlayCompleted(VideoData videoData);

    void onVideoPlayError(VideoData videoData, String info);

    void onVideoPlayPaused(VideoData videoData);

    void onVideoPlayResume(VideoData videoData);

    void onVideoPlayStart(VideoData videoData);
}
