/* Stand-in for the Kuaiyou SDK's AdNativeInteractionListener (not the real one): native ad render and show events. */
package com.kuaiyou.open.interfaces;

import android.view.View;

public interface AdNativeInteractionListener {
    void onNativeViewRendered(View view);

    void onNativeViewRenderFailed(String reason);

    void onNativeViewDisplayed(View view);

    void onNativeViewClicked(View view);

    void onAdClosed(View view);
}
