/*
 * Adapts a MeishuSplashAd load result to the generic callback, turning a null pair into (false,
 * null).
 */
package unnamed

import android.util.Pair

class LoadCallbackAdapter(private val callback: (Pair<Boolean, BaseAdLoader?>?) -> Unit) :
    MarkerInterface {

    fun onResult(pair: Pair<Boolean, MeishuSplashAd>?) {
        callback.invoke(
            Pair.create(pair?.first ?: false,
                pair?.second))
    }
}
