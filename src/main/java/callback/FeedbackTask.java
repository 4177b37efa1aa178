/*
 * Runnable that sends one feedback request and flags the ad only after send returns without
 * throwing.
 */
package callback;

import com.selvavio.model.AdItem;
import com.selvavio.open.logging.StarsLog;

import ad.json.AdRequest2;

/** Sends one ad feedback (on the single thread pool) and marks the ad as reported. */
public final class FeedbackTask implements Runnable {
    public final AdRequest2 request;
    public final AdItem ad;

    public FeedbackTask(AdRequest2 request, AdItem ad) {
        this.request = request;
        this.ad = ad;
    }

    @Override
    public void run() {
        try {
            request.send();
            if (ad != null) {
                ad.hasFeedback = true;
            }
        } catch (Exception e) {
            // A failed send is only logged, so hasFeedback keeps its earlier value and the ad is
            // not marked reported.
            StarsLog.e(e, "feedback");
        }
    }
}
