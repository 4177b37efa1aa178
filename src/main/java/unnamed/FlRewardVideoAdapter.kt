/*
 * Loads an FLVideo reward video. load configures a builder with the code id, the user id and a
 * JSON custom-data blob holding the extraData from buildRewardCallbackJson. It attaches an
 * EmptyVideoCheckCallback and an FlRewardVideoForwarder tied to this adapter and LoadAd, then
 * requests the video. The remaining members act on the video field and do nothing or return false
 * while it is null. Bidding outcomes go to the SDK through biddingResultUpload.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.fl.saas.adx.api.FLVideo
import com.google.gson.Gson
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * [FLVideo]激励视频适配器
 *
 */
class FlRewardVideoAdapter(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {

    private var video: FLVideo? = null
    private var activity: Activity? = null
    var callback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = null
    private var tag: String = "loadRewardVideo___FunLink"

    companion object {
        @JvmStatic
        fun getVideo(ad: FlRewardVideoAdapter) = ad.video
        @JvmStatic
        fun getTag(ad: FlRewardVideoAdapter) = ad.tag
    }

    init {
        callback = mLoadCallBack
    }

    override fun load(context: Context, loadAd: LoadAd) {
        // The cast runs before setLoadAd, so a non-Activity context throws before loadAd is
        // stored.
        this.activity = context as Activity
        setLoadAd(loadAd)
        val localData = hashMapOf<String, Any>()
        localData["extraData"] = buildRewardCallbackJson(context)
        // The casts bring the chain back to FLVideo.Builder so the later setters resolve. A null
        // userId is sent as an empty string, and the custom data serialises to an object with a
        // single extraData key.
        video = ((FLVideo.Builder(activity!!)
            .setKey(loadAd.codeId) as FLVideo.Builder)
            .setUserId(loadAd.userId ?: "") as FLVideo.Builder)
            .setCustomData(Gson().toJson(localData))
            .setAdViewVideoCheckListener(
                EmptyVideoCheckCallback()
            )
            .setVideoListener(
                FlRewardVideoForwarder(
                    this,
                    loadAd
                )
            )
            .build()

        video?.requestRewardVideo()
    }

    override fun show() {
        video?.show(showActivity)
    }

    override fun destroy() {
        video?.destroy()
        video = null
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${tag}___isReady=${video?.isReady}", loadAd)
        return video?.isReady == true && video != null
    }

    override fun onBiddingFail(browser: BinddingData) {
        video?.apply {
            // On a loss the upload sends false, the winning bid's price and 0 as the other price.
            biddingResultUpload(false, getBidPrice(browser), 0)
        }
    }

    override fun onBiddingWin(bidding: BinddingData, browser: BinddingData) {
        video?.apply {
            // On a win the upload sends true, this ad's own price and then the price of the bid it
            // beat.
            biddingResultUpload(true, getBidPrice(bidding), getBidPrice(browser))
        }
    }
}
