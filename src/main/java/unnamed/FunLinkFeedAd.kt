/*
 * Loads a feed ad through FLSDK's mixed-native loader and reports bidding outcomes back to the
 * resulting NativeAd. load hands off to loadFeedAd, which stores the Activity and LoadAd, then
 * passes this loader, the LoadAd and the context to a FeedNativeLoadListener. The companion's
 * static helpers let other code set nativeAd and read logTag and activity. Both bidding reports
 * are skipped until nativeAd has been set.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.fl.saas.adx.api.AdParams
import com.fl.saas.adx.api.FLSDK
import com.fl.saas.adx.api.mixNative.NativeAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

internal class FunLinkFeedAd(
    val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit
) : BaseAdLoader() {

    internal var logTag: String = "loadFeed___FunLink"

    internal var nativeAd: NativeAd? = null
    internal var activity: Activity? = null

    fun getLoadCallback() = mLoadCallBack

    override fun destroy() {
    }

    override fun show() {
    }

    /**
     * 判断当前广告是否为视频广告
     *
     * @return 默认返回true
     */
    override fun isReady(): Boolean {
        // Returns true whether or not nativeAd has been set.
        return true
    }

    /**
     * 上报竞价失败
     *
     * @param data 竞价数据
     */
    override fun onBiddingFail(data: BinddingData) {
        // Reports a loss with the price getCpm derives from data and 0 as the second price;
        // nothing is sent while nativeAd is null.
        nativeAd?.biddingResultUpload(false, getCpm(data), 0)
    }

    /**
     * 上报竞价成功
     *
     * @param winBid 赢得竞价的数据
     * @param rival  竞争对手数据
     */
    override fun onBiddingWin(winBid: BinddingData, rival: BinddingData) {
        // Both the winning and the rival price go through getCpm before upload.
        nativeAd?.biddingResultUpload(true, getCpm(winBid), getCpm(rival))
    }

    override fun load(context: Context, loadAd: LoadAd) = loadFeedAd(context, loadAd)

    /**
     * 加载原生广告
     *
     * @param context 上下文对象，必须是Activity
     * @param loadAd 广告加载参数
     */
    fun loadFeedAd(context: Context, loadAd: LoadAd) {
        // The cast throws ClassCastException for a non-Activity context, before any SDK call is
        // made.
        this.activity = context as Activity
        this.setLoadAd(loadAd)

        // A null loadAd.width becomes an express width of 0.
        FLSDK.loadMixNative(context, AdParams.Builder(loadAd.codeId)
            .setExpressWidth(loadAd.width ?: 0)
            .build(), FeedNativeLoadListener(this, loadAd, context))
    }

    companion object {
        /**
         * These are exposed as static methods so Java code can set and read the loader's internal
         * fields.
         */
        @JvmStatic
        fun setNativeAd(ad: FunLinkFeedAd, nativeAd: NativeAd?) {
            ad.nativeAd = nativeAd
        }

        @JvmStatic
        fun getLogTag(ad: FunLinkFeedAd) = ad.logTag

        @JvmStatic
        fun getActivity(ad: FunLinkFeedAd) = ad.activity
    }
}
