/*
 * Drives network SDK start-up on one main-thread coroutine scope, where start runs a fallback
 * check alongside csjInitBlock, initManagerSuspend and postInitBlock. initOtherSdksAsync launches
 * one coroutine per non-CSJ network and waits for all of them. initSdkSync turns each network's
 * callback-style init into a suspending call that resumes with true on success. Results collect in
 * appThirdEndData, changeInitList folds the successes into initSuccessList, and anySuccess and
 * hasInitCallback record whether the app has been told a result.
 */
package com.tosin.sdk.initsdk

import android.content.Context
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.initsdk.init.InitListener
import com.tosin.sdk.loadAd.model.InitAdInfoData
import com.bririvan.sdk.platform.DMAdSdk
import com.bririvan.sdk.common.config.DMConfig
import com.anythink.core.api.ATSDK
import cn.vlion.ad.inland.core.VlionSdk
import com.fl.saas.adx.api.FLSDK
import com.kuaiyou.open.AdManager
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInitCallback
import com.kwad.sdk.api.SdkConfig
import com.qq.e.comm.managers.GDTAdSdk
import app.ads.api.SdkInitializer
import com.selvavio.core.api.InitCallback as StarsInitCallback
import com.selvavio.core.bean.StarsAdError
import com.sigmob.windad.WindAds
import com.tapsdk.tapad.TapAdManager
import com.tosin.sdk.loadAd.model.AdError
import com.tuoxin.adsdk.lib.PtgAdSdk
import com.ubix.ssp.open.manager.UBiXAdManager
import com.valnolix.ads.core.ValnoLixAdSdk
import com.welbetia.sdk.api.HXConfig
import com.zenvero.advista.sdk.AdvistaSdk
import com.welbetia.sdk.api.HXSdk
import com.welbetia.sdk.api.listener.HXOnInitListener
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdLog
import unnamed.AdUtils
import unnamed.InitLogBuilderFactory
import unnamed.JuTInitCallback
import unnamed.MiPaiInitCallback
import unnamed.RuiShiInitCallback
import unnamed.BeiziInitCallback
import unnamed.SigMobInitCallback
import unnamed.TapTapInitCallback
import unnamed.TianXuanInitCallback
import unnamed.TopOnInitCallback
import unnamed.InitUtils
import unnamed.KYInitCallback
import unnamed.csjInitBlock
import unnamed.initFallbackCheck
import unnamed.initManagerSuspend
import unnamed.initOtherSdksCoroutine
import unnamed.postInitBlock
import unnamed.sdkInitSuspend

/**
 * Starts the network SDKs of the app config: CSJ first, then every other network at once. The
 * first success is reported to the listener; if none has come after 3 s, the failure is.
 * Everything runs on the main thread.
 */
class CoroutineInitManager(
    val context: Context,
    val appThirdData: List<InitAdInfoData>?,
    listener: InitListener?,
) {
    /**
     * The prefix for this class's debug log lines.
     */
    val TAG = "CoroutineInitManager"
    val initUtils: InitUtils? = InitUtils(context)

    /** The init result of each network, as its callback reports it. */
    val appThirdEndData: MutableList<InitAdInfoData> = ArrayList()

    /** The networks whose SDK has started. */
    @Volatile
    var initSuccessList: List<SdkEnum> = emptyList()
        private set

    /** Set once the app has been told the result (success or failure). */
    @Volatile
    var hasInitCallback = false

    /** The app's listener; it hears one result at most. */
    val initListener: InitListener? = listener?.let {
        // Each method marks hasInitCallback and forwards only on the first call through the
        // wrapper, so onSuccess followed by onInitFail delivers only onSuccess. The wrapper is
        // null when the app passed no listener.
        object : InitListener {
            override fun onSuccess() {
                hasInitCallback = true
                if (!reported) { reported = true; it.onSuccess() }
            }

            override fun onInitFail(msg: String) {
                hasInitCallback = true
                if (!reported) { reported = true; it.onInitFail(msg) }
            }
        }
    }
    /**
     * Guards the wrapper above and is read and written only through it.
     */
    private var reported = false
    /**
     * Ref.BooleanRef is a mutable box, so initFallbackCheck, sdkInitSuspend and notifyInitSuccess
     * all read and set the same flag.
     */
    private val anySuccess = Ref.BooleanRef()
    /**
     * SupervisorJob keeps one failing child, such as a network's init, from cancelling its
     * siblings or the fallback check. Dispatchers.Main runs every coroutine here on the main
     * thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Returns the root Job so the caller can wait on or cancel the whole start-up.
     */
    fun start(): Job = scope.launch {
        // Launched first, as a child, so it runs alongside the init sequence instead of after it.
        launch { initFallbackCheck(anySuccess, this@CoroutineInitManager) }
        // csjInitBlock must finish before initManagerSuspend starts. An exception from either is
        // logged, and start-up still reaches postInitBlock.
        try {
            csjInitBlock()
            initManagerSuspend()
        } catch (e: Exception) {
            AdUtils.logDebug("$TAG initCsjSync error: ${e.message}")
        }
        // Runs after the sequence, whether it finished or threw.
        postInitBlock(this@CoroutineInitManager)
    }

    /**
     * Delegates to initCsjSyncAction with this manager.
     */
    suspend fun initCsjSync(): Any = unnamed.initCsjSyncAction(this)

    /** Starts every network of the config but CSJ, which has been started first. */
    suspend fun initOtherSdksAsync() = coroutineScope {
        // Excludes the CSJ set, and a null config list gives no work, so [TYPE_CSJ, TYPE_GDT,
        // TYPE_KS] launches two coroutines. coroutineScope returns only when every launched init
        // has ended.
        appThirdData.orEmpty().filter { it.sdkSource !in CSJ }.forEach { data ->
            launch {
                // The path is chosen per network when its coroutine starts. Once the app has a
                // result, initOtherSdksCoroutine runs; before that, sdkInitSuspend runs and also
                // receives anySuccess.
                if (hasInitCallback) initOtherSdksCoroutine(data)
                else sdkInitSuspend(this@CoroutineInitManager, data, anySuccess)
            }
        }
    }

    /** Starts one network's SDK; true when it has started. */
    suspend fun initSdkSync(data: InitAdInfoData): Boolean = when (data.sdkSource) {
        // Each branch suspends until an SDK callback resumes c, either through reported or through
        // the network's callback class. initWithoutStart followed by start splits setup from
        // start-up.
        SdkEnum.TYPE_GDT -> suspendCancellableCoroutine { c ->
            GDTAdSdk.initWithoutStart(context, data.thirdAppId)
            GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
                override fun onStartSuccess() = reported(data.result(true, null), c, "initGDT___")
                override fun onStartFailed(e: Exception?) = reported(data.result(false, AdError("-1", e?.message)), c, "initGDT___")
            })
        }
        // Works in two phases: success in the init callback calls KsAdSDK.start(), and only the
        // start callback reports success. A failure in either phase reports false.
        SdkEnum.TYPE_KS -> suspendCancellableCoroutine { c ->
            KsAdSDK.init(context, SdkConfig.Builder().appId(data.thirdAppId).setInitCallback(object : KsInitCallback {
                override fun onSuccess() = KsAdSDK.start()
                override fun onFail(code: Int, msg: String?) = reported(data.result(false, AdError(code.toString(), msg)), c, "initKS___")
            }).setStartCallback(object : KsInitCallback {
                override fun onSuccess() = reported(data.result(true, null), c, "initKS___")
                override fun onFail(code: Int, msg: String?) = reported(data.result(false, AdError(code.toString(), msg)), c, "initKS___")
            }).build())
        }
        // These branches init synchronously: started turns the returned Boolean into a result, and
        // the network's callback class records it and resumes c.
        SdkEnum.TYPE_SigMob -> suspendCancellableCoroutine { c ->
            SigMobInitCallback(this, c)(started(data, WindAds.init(context, data.thirdAppId)))
        }
        SdkEnum.TYPE_MiPaiSDK -> suspendCancellableCoroutine { c ->
            MiPaiInitCallback(this, c)(started(data, PtgAdSdk.get().init(context, data.thirdAppId)))
        }
        SdkEnum.TYPE_TianXuanDK -> suspendCancellableCoroutine { c ->
            TianXuanInitCallback(this, c)(started(data, UBiXAdManager.init(context, data.thirdAppId)))
        }
        SdkEnum.TYPE_TopOn -> suspendCancellableCoroutine { c ->
            TopOnInitCallback(this, c)(started(data, ATSDK.init(context, data.thirdAppId)))
        }
        // The continuation is Boolean?, so == true turns a null result into false.
        SdkEnum.TYPE_KY -> suspendCancellableCoroutine<Boolean?> { c ->
            KYInitCallback(this, c)(started(data, AdManager.init(context, data.thirdAppId)))
        } == true
        SdkEnum.TYPE_BeiZi -> suspendCancellableCoroutine<Boolean?> { c ->
            BeiziInitCallback(this, c)(started(data, beizi.BeiZis.init(context, data.thirdAppId)))
        } == true
        SdkEnum.TYPE_RuiShi -> suspendCancellableCoroutine { c ->
            RuiShiInitCallback(this, c)(started(data, VlionSdk.init(context, data.thirdAppId)))
        }
        // FunLink has no callback class, so reported records its result directly.
        SdkEnum.TYPE_FunLink -> suspendCancellableCoroutine { c ->
            reported(started(data, FLSDK.init(context, data.thirdAppId)), c, "initFunLink___")
        }
        // Both SDK callbacks hand their result to a fresh JuTInitCallback, which resumes c.
        SdkEnum.TYPE_JuT -> suspendCancellableCoroutine { c ->
            ValnoLixAdSdk.init(context, data.thirdAppId, object : ValnoLixAdSdk.InitCallback {
                override fun onSuccess() = JuTInitCallback(this@CoroutineInitManager, c)(data.result(true, null))
                override fun onFail(code: Int, msg: String?) = JuTInitCallback(this@CoroutineInitManager, c)(data.result(false, AdError(code.toString(), msg)))
            })
        }
        // The listener is set before init is called, so a callback raised during init is not
        // missed.
        SdkEnum.TYPE_HX -> suspendCancellableCoroutine { c ->
            HXSdk.getInstance().setOnInitListener(object : HXOnInitListener {
                override fun onSuccess() = reported(data.result(true, null), c, "initHX___")
                override fun onFail(code: Int, msg: String?) = reported(data.result(false, AdError(code.toString(), msg)), c, "initHX___")
            })
            HXSdk.getInstance().init(context, HXConfig.Builder().setAppId(data.thirdAppId).build())
        }
        // Counted as started as soon as init returns, with no callback to wait for.
        SdkEnum.TYPE_AdVista -> suspendCancellableCoroutine { c ->
            AdvistaSdk.getInstance().init(context, data.thirdAppId)
            reported(data.result(true, null), c, "initAdVista___")
        }
        SdkEnum.TYPE_TapTap -> suspendCancellableCoroutine { c ->
            // the SDK starts with its first ad client and takes no app id
            TapAdManager.get().createAdNative(context)
            // Success is reported right after the ad client is created.
            TapTapInitCallback(this@CoroutineInitManager, c)(data.result(true, null))
        }
        SdkEnum.TYPE_ZC -> suspendCancellableCoroutine { c ->
            SdkInitializer.sdk.init(context, data.thirdAppId, object : StarsInitCallback {
                override fun onSuccess() = reported(data.result(true, null), c, "initZC___")
                override fun onFail(error: StarsAdError?) = reported(data.result(false, AdError(error?.code, error?.msg)), c, "initZC___")
            })
        }
        // Success is read from isInitSuccess right after init returns.
        SdkEnum.TYPE_DM -> suspendCancellableCoroutine { c ->
            DMAdSdk.getInstance().init(context, DMConfig())
            reported(started(data, DMAdSdk.getInstance().isInitSuccess), c, "initDM___")
        }
        else -> {
            // Networks without a branch, such as TYPE_CSJ or TYPE_BD, return false at once without
            // suspending and add nothing to appThirdEndData.
            AdUtils.logDebug("$TAG no SDK init for ${data.sdkSource?.name}")
            false
        }
    }

    /**
     * A refusal from TYPE_DM gives AdError("-1", "TYPE_DM init refused"), while a success carries
     * no error.
     */
    private fun started(data: InitAdInfoData, ok: Boolean) =
        data.result(ok, if (ok) null else AdError("-1", "${data.sdkSource?.name} init refused"))

    /** Records and logs an init result that has no callback class of its own, and resumes. */
    private fun reported(result: InitAdInfoData, c: CancellableContinuation<Boolean>, prefix: String) {
        // Results are appended in the order the callbacks arrive.
        appThirdEndData.add(result)
        AdLog.appendAndLog(InitLogBuilderFactory.buildLogPrefix(this, prefix),
            if (result.isInitSuccess == true) "onSuccess" else "code=${result.adError?.errorCode}msg=${result.adError?.errorMsg}")
        // isActive turns false after the first resume or on cancellation. A second callback for
        // the same init is still recorded and logged but does not resume again, which would throw.
        if (c.isActive) c.resume(result.isInitSuccess == true)
    }

    /** CSJ has started: the app hears it, unless it already heard a result. */
    suspend fun notifyInitSuccess() {
        // Adds only the CSJ variants present in the config: a config with TYPE_CSJ and TYPE_GDT
        // adds just TYPE_CSJ. A new list is assigned rather than the old one mutated, so volatile
        // readers always see a whole list.
        initSuccessList = initSuccessList + CSJ.filter { c -> appThirdData.orEmpty().any { it.sdkSource == c } }
        if (!hasInitCallback) {
            // Set before the listener is called, so every holder of anySuccess sees the success.
            anySuccess.element = true
            // withContext switches to Main; the wrapper still drops this call if another result
            // has already been delivered.
            withContext(Dispatchers.Main) { initListener?.onSuccess() }
        }
    }

    /** Refreshes the list of started networks from the init results. */
    fun changeInitList() {
        // Adds every network whose result succeeded and then removes repeats, so [TYPE_CSJ] with
        // GDT succeeded and KS failed gives [TYPE_CSJ, TYPE_GDT]. Calling it again adds no
        // duplicates.
        initSuccessList = (initSuccessList + appThirdEndData.filter { it.isInitSuccess == true }.mapNotNull { it.sdkSource }).distinct()
    }

    companion object {
        /**
         * The three CSJ variants are kept out of initOtherSdksAsync and added to initSuccessList
         * by notifyInitSuccess.
         */
        private val CSJ = setOf(SdkEnum.TYPE_CSJ, SdkEnum.TYPE_CSJ_GroMore, SdkEnum.TYPE_CSJ_MEDIA)
    }
}
