/*
 * Wraps a BeiZi splash ad as a BaseAdLoader. load builds the SDK ad with a SplashLoadListener2
 * holding this wrapper and requests it at the screen size in dp. show draws it into the view group
 * from getViewGroup, and destroy cancels and drops it. The constructor's callback is exposed
 * through getLoadCallback for reporting load results. Bidding outcomes go back to the SDK as
 * string maps of prices plus a network id taken from an ad source.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Pair
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

@SuppressLint("StaticFieldLeak")
class BeiZiSplashAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) :
    BaseAdLoader() {
    /**
     * Set by load and cleared by destroy; while null, isReady is false and show, destroy and the
     * bidding notices do nothing.
     */
    internal var splashAd: beizi.SplashAd? = null
    private var context: Context? = null
    internal var loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = null
    internal var logTag: String? = null

    init {
        loadCallback = mLoadCallBack
        logTag = "loadSplash___BeiZi"

    }

    override fun load(context: Context, loadAd: LoadAd) {
        // Throws ClassCastException if the context is not an Activity; the stored context is later
        // passed to cancel in destroy.
        this.context = context as Activity
        this.loadAd = loadAd
        splashAd = beizi.SplashAd(
            context,
            null,
            loadAd.codeId,
            SplashLoadListener2(this, loadAd),
            5000
        )
        // Width and height are the screen size in dp, truncated to Int.
        splashAd?.loadAd(
            getScreenWidthDp(context).toInt(),
            getScreenHeightDp(context).toInt()
        )
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning(logTag + "___isReady=" + splashAd?.isValid, loadAd)
        // Elvis binds tighter than &&, so this reads (isValid ?: false) && splashAd != null, which
        // is false for a missing or invalid ad.
        return splashAd?.isValid ?: false && splashAd!= null
    }

    override fun show() {
        // When getViewGroup returns null, nothing is shown.
        val tmpView = getViewGroup()
        tmpView?.apply {
            splashAd?.show(tmpView)
        }
    }

    override fun destroy() {
        splashAd?.apply {
            splashAd?.cancel(context)
        }
        splashAd = null
    }

    fun getLoadCallback(): ((Pair<Boolean, BaseAdLoader>) -> Unit)? {
        return loadCallback
    }

    override fun onBiddingWin(bindingData: BinddingData, winPrice: BinddingData) {
        val mMAdLoad = winPrice.mAdLoad
        // The id comes from winPrice's ad source: CSJ and CSJ GroMore share "1013", GDT gives
        // "1012", KS "1019", BD "1018", and any other source or a null ad load gives "9999".
        val code = if (mMAdLoad?.adSource?.code == SdkEnum.TYPE_CSJ.code ||
            mMAdLoad?.adSource?.code == SdkEnum.TYPE_CSJ_GroMore.code
        ) {
            "1013"
        } else if (mMAdLoad?.adSource?.code == SdkEnum.TYPE_GDT.code) {
            "1012"
        } else if (mMAdLoad?.adSource?.code == SdkEnum.TYPE_KS.code) {
            "1019"
        } else if (mMAdLoad?.adSource?.code == SdkEnum.TYPE_BD.code) {
            "1018"
        } else {
            "9999"
        }
        val map: MutableMap<String, String> = HashMap()
        // winPrice is filled from bindingData's price, and highestLossPrice from winPrice's price.
        map["winPrice"] = getBidPrice(bindingData).toString()
        map["adnId"] = code
        map["highestLossPrice"] = getBidPrice(winPrice).toString()
        splashAd?.sendWinNotificationWithInfo(map)
    }

    override fun onBiddingFail(bindingData: BinddingData) {
        val mMAdLoad = bindingData.mAdLoad
        // Same id table as onBiddingWin, but read from bindingData's own ad source; lossReason is
        // always the string "999".
        val code = if (mMAdLoad?.adSource?.code == SdkEnum.TYPE_CSJ.code ||
            mMAdLoad?.adSource?.code == SdkEnum.TYPE_CSJ_GroMore.code
        ) {
            "1013"
        } else if (mMAdLoad?.adSource?.code == SdkEnum.TYPE_GDT.code) {
            "1012"
        } else if (mMAdLoad?.adSource?.code == SdkEnum.TYPE_KS.code) {
            "1019"
        } else if (mMAdLoad?.adSource?.code == SdkEnum.TYPE_BD.code) {
            "1018"
        } else {
            "9999"
        }
        val map: MutableMap<String, String> = HashMap()
        map["winPrice"] = getBidPrice(bindingData).toString()
        map["adnId"] = code
        map["lossReason"] = "" + 999
        splashAd?.sendLossNotificationWithInfo(map)
    }

}
