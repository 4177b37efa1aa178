/*
 * Runs one load of a position on the main dispatcher. start reports the request; bid then splits
 * the floors into a price-guaranteed round and a bidding round, and each floor reaches its adapter
 * through request and dispatchAdapter. request turns the adapter's callback into a suspend call
 * with a timeout. win ranks the filled loaders, sends their notices and hands the winner to
 * loadSuccess. Every floor's LoadAd carries this manager's trackId, so the reports and all adapter
 * requests of one load share an id. targetAd is read after the guaranteed round has joined, so
 * whatever sets it must do so before its launched job ends.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.tosin.sdk.datasource.bean.AddRequestAdBody
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.datasource.bean.PositionData
import com.tosin.sdk.datasource.bean.SDKRequestBehaviorTypeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.AdInfoData
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.UUID

/**
 * The bidding engine of one load of a position: each floor position becomes a LoadAd and one
 * adapter (see dispatchAdapter). Price-guaranteed positions (binding type 2) run first: the first
 * that fills wins and the rest are cancelled. Otherwise all other positions bid, and the highest
 * price (BaseAdLoader.getBidPrice: binding type 3 falls back to the target price) wins: the winner
 * hears onBiddingWin(own bid, highest losing bid), each loser onBiddingFail(winner's bid). The
 * winner goes to loadSuccess; no fill ends in loadFail with ErrorCodeEnum 30004. The load's start
 * and result go to the request report (AdBodyReporter.requestAd) under one track id.
 */
class AdLoadManager(
    private val context: Context,
    private val positionData: PositionData,
    /** PostionEnum code of the ad type. */
    private val adType: Int,
    /** The app's request settings (size, count, user id, extra data...), copied into each LoadAd. */
    private val request: LoadAd?,
    private val loadSuccess: (PositionData, BaseAdLoader) -> Unit,
    private val loadFail: (AdError?) -> Unit,
) {
    /** The price-guaranteed positions that filled (the first is targetAd). */
    val failedAds: MutableList<AdInfoData> = ArrayList()
    var targetAd: AdInfoData? = null
    var targetScope: CoroutineScope? = null
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings. Dispatchers.Main means
     * bid, every adapter start and the loadSuccess and loadFail calls run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * One id per manager. toLoadAd copies it into every floor's LoadAd, and report sends it with
     * each step.
     */
    private val trackId = UUID.randomUUID().toString()

    fun start() {
        // The request step is reported before any floor starts, so it always precedes the success
        // or fail report of this load.
        report(SDKRequestBehaviorTypeEnum.TYPE_REQUEST)
        scope.launch { bid() }
    }

    /** The request report of this load (start, load success, load fail). */
    private fun report(step: SDKRequestBehaviorTypeEnum) {
        AdBodyReporter.requestAd(context, AddRequestAdBody(trackId, positionData.positionId, adType, step.code))
    }

    private suspend fun bid() {
        // A null floor list is treated as empty. That skips both rounds and ends in loadFail.
        val floors = positionData.getFloorPositions().orEmpty()
        val (guaranteed, bidding) = floors.partition { it.bindingType == BINDING_GUARANTEED }
        if (guaranteed.isNotEmpty()) {
            // A child Job of the manager's SupervisorJob, kept in targetScope, so the guaranteed
            // floors can be cancelled together without cancelling the manager scope.
            val target = CoroutineScope(Job(scope.coroutineContext[Job]) + Dispatchers.Main)
            targetScope = target
            // joinAll waits until every guaranteed launch has ended, whether it filled, failed or
            // was cancelled, before targetAd is read.
            guaranteed.sortedWith(TargetPriceComparator())
                .map { target.launch { PositionFilterLambda(this@AdLoadManager, it)(this) } }
                .joinAll()
            // A filled guaranteed floor wins alone. win receives a one-item list, so nobody gets
            // onBiddingFail and the winner's losing bid is an empty BinddingData. When none
            // filled, the bidding round still runs.
            targetAd?.loader?.let { return win(listOf(it)) }
        }
        val results = coroutineScope {
            // All bidding floors run at once. coroutineScope returns only when every async has
            // finished, and an exception in one of them fails the whole group.
            bidding.map { async { FloorAsyncTask(this@AdLoadManager, it).run(this) } }.awaitAll()
        }
        // Only android.util.Pair answers whose first is true and whose second is a BaseAdLoader
        // count; false answers and null loaders are dropped.
        val bids = results.filterIsInstance<Pair<*, *>>()
            .mapNotNull { r -> (r.second as? BaseAdLoader)?.takeIf { r.first == true } }
        if (bids.isEmpty()) {
            val noAd = ErrorCodeEnum[30004]
            report(SDKRequestBehaviorTypeEnum.TYPE_LOAD_FAIL)
            loadFail(AdError(noAd?.code.toString(), noAd?.content))
            return
        }
        win(bids)
    }

    /** Ranks the bids: tells the winner and the losers, then hands the winner to the app-facing class. */
    private fun win(bids: List<BaseAdLoader>) {
        // Each loader is paired with bidOf, its price after the bindingType-3 fallback, and the
        // first entry after BidPriceComparator's ordering wins. With the highest first, prices 300
        // and 500 give the 500 loader onBiddingWin(500, 300) and the 300 loader
        // onBiddingFail(500). first() needs a non-empty list; bid only calls win with at least one
        // loader.
        val ranked = bids.map { kotlin.Pair(it, bidOf(it)) }.sortedWith(BidPriceComparator())
        val top = ranked.first().first
        val own = BinddingData(top.loadAd, ranked.first().second)
        val losers = ranked.drop(1)
        val highestLosing = losers.firstOrNull()?.let { BinddingData(it.first.loadAd, it.second) } ?: BinddingData()
        top.onBiddingWin(own, highestLosing)
        losers.forEach { it.first.onBiddingFail(own) }
        // The report and loadSuccess come after the notices, so every network hears its win or
        // loss before the app gets the ad.
        report(SDKRequestBehaviorTypeEnum.TYPE_LOAD_SUCCESS)
        loadSuccess(positionData, top)
    }

    /** Starts one floor position's adapter and waits for its answer. */
    internal suspend fun request(data: PositionData.PositionsData): Pair<Boolean, BaseAdLoader?> {
        val loadAd = toLoadAd(data)
        val none = Pair.create<Boolean, BaseAdLoader?>(false, null)
        // On timeout, withTimeoutOrNull cancels the inner wait and yields null, which the elvis
        // turns into the no-fill pair.
        return withTimeoutOrNull(LOAD_TIMEOUT_MS) {
            suspendCancellableCoroutine { cont ->
                val started = try {
                    // The isActive check makes any second answer from the same adapter a no-op;
                    // resuming an already resumed continuation would throw.
                    dispatchAdapter(adType, data.adSource?.code, context, loadAd) { r ->
                        // the answer of a cancelled position, late or dropped by the cancel, frees its ad
                        if (cont.isActive) cont.resume(Pair.create(r?.first == true, r?.second)) { _, _, _ -> r?.second?.destroy() }
                        else if (cont.isCancelled) r?.second?.destroy()
                    }
                } catch (e: Exception) {
                    // An adapter that throws while starting is logged with its source and treated
                    // as not started.
                    AdUtils.logWarning("loadAd___${data.adSource}___${e.message}", loadAd)
                    false
                }
                // A start that did not happen resumes at once with no fill. The isActive check
                // avoids a double resume if the callback had already fired before the throw.
                if (!started && cont.isActive) cont.resume(none) { _, _, _ -> }
            }
        } ?: none
    }

    /**
     * The app's request fields are copied first, then the floor's own code id, source, binding
     * type and target price, so per-floor values never come from request. A null request leaves
     * the app fields at LoadAd's defaults.
     */
    private fun toLoadAd(data: PositionData.PositionsData) = LoadAd().apply {
        request?.let {
            width = it.width; height = it.height; loadCount = it.loadCount; videoMuted = it.videoMuted
            enableShake = it.enableShake; layoutType = it.layoutType; userId = it.userId
            extraData = it.extraData; rewardCallback2 = it.rewardCallback2; appId = it.appId
        }
        codeId = data.thirdPositionId
        adSource = data.adSource
        bindingType = data.bindingType
        targetPrice = data.targetPrice
        adSpaceId = positionData.positionId
        rewardSecret = positionData.rewardSecret
        trackId = this@AdLoadManager.trackId
    }

    companion object {
        /** Binding type of a price-guaranteed floor position. */
        const val BINDING_GUARANTEED = 2
        /**
         * The longest request waits for one adapter's answer before treating the floor as no fill.
         */
        const val LOAD_TIMEOUT_MS = 10_000L

        /**
         * Example: price 0 with bindingType 3 and targetPrice 800 gives 800; the same price with
         * any other binding type gives 0.
         */
        @JvmStatic
        fun bidOf(loader: BaseAdLoader): Int = BaseAdLoader.getBidPrice(BinddingData(loader.loadAd, loader.price))

        /**
         * Static form for Java callers; same delegation as the top-level requestBidding below.
         */
        @JvmStatic
        suspend fun requestBidding(manager: AdLoadManager, data: PositionData.PositionsData): Pair<Boolean, BaseAdLoader?> =
            manager.request(data)
    }
}

/** One floor position's bid (AdLoadManager.requestBidding). */
suspend fun requestBidding(manager: AdLoadManager, data: PositionData.PositionsData): Pair<Boolean, BaseAdLoader?> =
    manager.request(data)
