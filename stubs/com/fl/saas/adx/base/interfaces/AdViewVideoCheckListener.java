/* Stand-in for the FunLink SDK's AdViewVideoCheckListener (not the real one): hears the reward check with the custom data. */
package com.fl.saas.adx.base.interfaces;

public interface AdViewVideoCheckListener {
    void onVideoCheckReward(String customData);
}
