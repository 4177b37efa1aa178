/*
 * Stand-in for the Meishu ad SDK, not the real one: one loaded feed item.
 */
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.view.View;

import com.meishu.sdk.core.s2s.ISBidding;
import com.meishu.sdk.core.utils.ResultBean;

public interface RecyclerAdData extends ISBidding {
    View getExpressView();

    ResultBean getData();

    boolean isNativeExpress();

    void setExpressAdInteractionListener(FeedExpressAdInteractionListener listener);

    void render(Activity activity);
}
