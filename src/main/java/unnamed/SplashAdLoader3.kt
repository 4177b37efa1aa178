/*
 * Loads and shows a splash ad through an alliance ad object created from the SDK manager, and
 * reports bidding results to that object. load starts a muted splash request with a 3000 timeout
 * value and a SplashLoadListener. setSplashAd stores the resulting splash ad, and isReady depends
 * only on it being set. show attaches an interaction adapter to the splash ad and displays it
 * inside viewGroup.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.seldenix.ssp.ad.api.SAAllianceAd
import com.seldenix.ssp.ad.api.SAAllianceAdParams
import com.seldenix.ssp.ad.api.SAAllianceAdSdk
import com.seldenix.ssp.ad.api.splash.SASplashAd
import com.seldenix.ssp.ad.event.AdnTypeEnum
import com.seldenix.ssp.ad.event.CurrencyEnum
import com.seldenix.ssp.ad.event.LoseReasonEnum
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class SplashAdLoader3(mLoadCallBack: (Pair<Boolean, BaseAdLoader>?) -> Unit) : BaseAdLoader() {
    private var splashAd: SASplashAd? = null
    private var allianceAd: SAAllianceAd? = null
    private var activity: Activity? = null
    private var tag = "loadSplash___YouT"

    private var loadCallback: ((Pair<Boolean, BaseAdLoader>?) -> Unit)? = mLoadCallBack

    override fun load(context: Context, loadAd: LoadAd) {
        this.activity = context as Activity
        setLoadAd(loadAd)
        val saAllianceAdParams = SAAllianceAdParams().apply {
            posId = loadAd.codeId
            mute = true
        }
        // If the manager returns no alliance ad, allianceAd stays null, no load starts, and the
        // bidding calls do nothing.
        allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity)?.apply {
            loadSASplashAd(
                saAllianceAdParams,
                null,
                3000,
                SplashLoadListener(this@SplashAdLoader3, loadAd)
            )
        }
    }

    override fun onBiddingWin(data: BinddingData, dataOld: BinddingData) {
        // A win reports the runner-up's value. Its source is tagged YT_NON_BIDDING when it comes
        // from this same SDK, and OTHER otherwise.
        allianceAd?.notifyBiddingWin(
            getValue(dataOld),
            CurrencyEnum.CNY,
            if (dataOld.mAdLoad?.adSource?.code == SdkEnum.TYPE_YouT.code) {
                AdnTypeEnum.YT_NON_BIDDING
            } else {
                AdnTypeEnum.OTHER
            },
            null
        )
    }

    override fun onBiddingFail(data: BinddingData) {
        // A loss reports the winner's value and source the same way, always with PRICE_LOW as the
        // reason.
        allianceAd?.notifyBiddingLose(
            getValue(data),
            CurrencyEnum.CNY,
            if (data.mAdLoad?.adSource?.code == SdkEnum.TYPE_YouT.code) {
                AdnTypeEnum.YT_NON_BIDDING
            } else {
                AdnTypeEnum.OTHER
            },
            LoseReasonEnum.PRICE_LOW,
            null
        )
    }

    override fun isReady(): Boolean {
        return splashAd != null
    }

    override fun show() {
        // The interaction listener is attached only at show time, so setSplashAd must have run
        // first. With no viewGroup, nothing is shown.
        splashAd?.setSplashAdInteractionListener(SplashAdInteractionAdapter(this))
        viewGroup?.let {
            allianceAd?.showSplash(it)
        }
    }

    override fun destroy() {
        // Destroys the splash ad but leaves allianceAd in place.
        splashAd?.destroy()
        splashAd = null
    }

    fun getLoadCallback() = loadCallback

    fun getTag() = tag

    fun setSplashAd(splashAd: SASplashAd?) {
        this.splashAd = splashAd
    }

    companion object {
        /**
         * Static accessor, so callers can read an instance's tag without calling the member
         * getter.
         */
        @JvmStatic
        fun getTag(loader: SplashAdLoader3) = loader.tag
    }
}
