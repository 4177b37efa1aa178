/*
 * Logs the revenue info an ad SDK reports for a TopOnFeedAd, using the info's toString text. It
 * passes null as the LoadAd, and no listener is notified.
 */
package unnamed;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;

public final class TopOnFeedRevenueListener implements ATAdRevenueListener {

    public final TopOnFeedAd holder;

    public TopOnFeedRevenueListener(TopOnFeedAd topOnFeedAd) {
        this.holder = topOnFeedAd;
    }

    @Override // com.anythink.core.api.ATAdRevenueListener
    public void onAdRevenuePaid(ATAdInfo aTAdInfo) {
        // A null ATAdInfo is logged as "null".
        AdUtils.logWarning(TopOnFeedAd.getLogTag(this.holder) + "___onAdRevenuePaid___" + (aTAdInfo != null ? aTAdInfo.toString() : null), null);
    }
}
