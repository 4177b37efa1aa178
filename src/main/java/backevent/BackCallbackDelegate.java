/*
 * Takes a predictive back gesture in stages: start, progress updates, then handleBackInvoked on
 * commit or cancelBackProgress on abort.
 */
package backevent;

import androidx.activity.BackEventCompat;
import androidx.annotation.NonNull;

/**
 * Receives the stages of a predictive back gesture.
 */
public interface BackCallbackDelegate {
    void startBackProgress(@NonNull BackEventCompat backEvent);

    void updateBackProgress(@NonNull BackEventCompat backEvent);

    void handleBackInvoked();

    void cancelBackProgress();
}
