/*
 * Loads a draw ad through DrawAdEventLoader with auto-rendering on, and reports bidding results to
 * the loaded ad. DrawAdLoadListener receives the load events. The ad reaches this loader only
 * through setDrawAd, and the win and loss notices go to that ad. destroy releases the event loader
 * kept by loadAd5.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.meishu.sdk.core.ad.MsAdSlot
import com.meishu.sdk.core.ad.draw.DrawAdEventLoader
import com.meishu.sdk.core.ad.draw.IDrawAd
import com.meishu.sdk.core.s2s.ISBidding
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class DrawAdLoader (private val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit): BaseAdLoader() {

    private var drawAd: IDrawAd? = null

    private var activity2: Activity? = null

    private var tag = "loadDrawAd___Ms"
    private var drawLoader: DrawAdEventLoader?= null
    override fun load(context: Context, loadAd: LoadAd) = loadAd5(context, loadAd)

    fun loadAd5(context: Context, loadAd: LoadAd){
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity2 = context as Activity
        this.setLoadAd(loadAd)
        // A null codeId is sent as an empty pid.
        val msAdSlot = MsAdSlot.Builder()
            .setPid(loadAd.codeId ?: "")
            // 设置自动渲染
            .setAutoRender(true)
            .build()
        val drawAdEventLoader = DrawAdEventLoader(context, msAdSlot, DrawAdLoadListener(this, loadAd))
        // Kept so destroy can release the loader.
        drawLoader = drawAdEventLoader
        drawAdEventLoader.loadAd()

    }

    /**
     * Sends the win notice only when drawAd is set; a non-null drawAd that is not an ISBidding
     * would throw ClassCastException at the cast.
     */
    override fun onBiddingWin(data: BinddingData?, mHighestLossBinddingData: BinddingData?) {
        val winMessage = HashMap<String, Any>()
        winMessage["expectCostPrice"] = data.getBidPrice()
        winMessage["highestLossPrice"] = mHighestLossBinddingData.getBidPrice()

        (drawAd as ISBidding?)?.sendWinNotification(winMessage);
    }

    override fun destroy() {
        drawLoader?.destroy()
        drawLoader = null
    }


    /**
     * Builds a loss notice from the winning bid price plus fixed lossReason and adnId values;
     * nothing is sent while drawAd is null.
     */
    override fun onBiddingFail(data: BinddingData?) {
        val lossDetail = HashMap<String, Any>()
        lossDetail["winPrice"] = data.getBidPrice()
        lossDetail["lossReason"] = 10001
        lossDetail["adnId"] = 2

        //发送竞价失败通知
        (drawAd as ISBidding?)?.sendLossNotification(lossDetail)
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun show() {
    }

    fun getLoadCallback(): ((Pair<Boolean, BaseAdLoader>) -> Unit)? = loadCallback

    companion object {
        @JvmStatic
        fun getTAG(ad: DrawAdLoader) = ad.tag
        @JvmStatic
        fun getTag(loader: DrawAdLoader): String = loader.tag

        /**
         * Lets other code set drawAd, which both bidding notices read.
         */
        @JvmStatic
        fun setDrawAd(loader: DrawAdLoader, drawAd: IDrawAd?) {
            loader.drawAd = drawAd
        }
    }
}
