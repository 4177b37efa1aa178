/*
 * Receives the result of an express feed ad load for a CsjFeedLoader. An error or an empty result
 * sets adError and reports false through loadCallback. Loaded ads replace the loader's previous
 * ads and items, and each is rendered.
 */
package unnamed

import android.util.Pair
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.LoadAd

class CsjNativeExpressListener(private val loader: CsjFeedLoader, private val loadAd: LoadAd): TTAdNative.NativeExpressAdListener {
    override fun onError(code: Int, message: String?) {
        AdUtils.logWarning("${CsjFeedLoader.getTag(loader)}___onError___code=$code,message=$message", loadAd)
        loader.adError = com.tosin.sdk.loadAd.model.AdError(code.toString(), message)
        loader.loadCallback?.let {
            it.invoke(Pair.create(false, loader))
        }
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        AdUtils.logWarning("${CsjFeedLoader.getTag(loader)}___onNativeExpressAdLoad___adCount=${ads?.size}", loadAd)
        // Both lists are cleared first, so a second load replaces earlier ads instead of appending
        // to them.
        CsjFeedLoader.getFeedAds(loader).clear()
        loader.getItems().clear()
        ads?.let { CsjFeedLoader.getFeedAds(loader).addAll(it) }
        if(CsjFeedLoader.getFeedAds(loader).isNotEmpty()){
            CsjFeedLoader.getFeedAds(loader).forEach {
                // Each ad is bound before render() is called on it, and this branch invokes no
                // loadCallback itself.
                loader.bindExpressInteraction(it)
                it.render()
            }
        }else{
            val errorCode = ErrorCodeEnum.get(30004)
            // If ErrorCodeEnum.get returns null, the code becomes the string "null".
            loader.adError = com.tosin.sdk.loadAd.model.AdError(errorCode?.code.toString(), "onFeedloadFail___${ErrorCodeEnum.get(30004)?.content}")
            AdUtils.logWarning("${CsjFeedLoader.getTag(loader)}___onNativeExpressAdLoad___暂无广告填充", loadAd)
            loader.loadCallback?.let {
                it.invoke(Pair.create(false, loader))
            }
        }
    }

}
