/* Stand-in for the FunLink SDK's SpreadLoadListener (not the real one): the loaded splash ad or a load error. */
package com.fl.saas.adx.base.interfaces;

import android.view.ViewGroup;

import com.fl.saas.adx.base.exception.FLError;

public interface SpreadLoadListener {
    void onSpreadAdLoad(SpreadAd ad);

    void onAdFailed(FLError error);

    interface SpreadAd {
        boolean isAdReady();

        int getEcpm();

        void show(ViewGroup container);
    }
}
