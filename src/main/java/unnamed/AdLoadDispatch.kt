/*
 * Turns an ad type and a network code into a running adapter for one floor position.
 * AdLoadManager.request calls dispatchAdapter once per floor from inside a suspended wait. A false
 * return, or an exception thrown while the adapter starts, makes that floor answer no fill at
 * once. A true return only means the adapter's load was started. The fill answer arrives later
 * through the callback given to the adapter's constructor, and that callback resumes the waiting
 * floor. The type constants and the network codes are the keys of the single when expression, so
 * supporting a new network or type means adding one branch here with matching codes.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.LoadAd

/** One adapter's load answer: (filled, the adapter). */
typealias AdLoadCallback = (Pair<Boolean, out BaseAdLoader?>?) -> Unit

// Ad types (PostionEnum codes)
private const val SPLASH = 1
/**
 * These type constants, with SPLASH above, must equal the PostionEnum codes that AdLoadManager
 * passes as adType. If a value drifts, every request of that type falls through to else and
 * returns false.
 */
private const val REWARD = 2
private const val INTERSTITIAL = 3
private const val BANNER = 4
private const val FEED = 5
private const val DRAW = 6

/**
 * Read from SdkEnum when the file's top-level properties are initialised. Each of the three codes
 * is listed in the same branch for a given type, so all three reach the same adapter.
 */
private val CSJ = SdkEnum.TYPE_CSJ.code
private val CSJ_GROMORE = SdkEnum.TYPE_CSJ_GroMore.code
private val CSJ_MEDIA = SdkEnum.TYPE_CSJ_MEDIA.code

/**
 * The dispatch of AdLoadManager: starts the adapter of one floor position, picked by the ad type
 * (PostionEnum code) and the network (SdkEnum code); the adapter answers through cb. Returns false
 * when no adapter of that network for that type is in the build. One line per network and type.
 */
internal fun dispatchAdapter(adType: Int, network: String?, context: Context, loadAd: LoadAd, cb: AdLoadCallback): Boolean {
    // The match is on a Kotlin Pair of type and network compared with equals, and the first
    // matching branch wins, so a duplicated pair further down would never run. A null network, or
    // a code with no branch for that type, reaches else without creating an adapter. Exceptions
    // from an adapter's constructor or entry point are not caught here; they propagate to
    // AdLoadManager.request, which logs them and counts the floor as not started.
    when (adType to network) {
        // Kotlin function types are contravariant in their parameter, so cb, which accepts a
        // nullable Pair with a nullable loader, fits constructors that expect a non-null
        // Pair<Boolean, BaseAdLoader>. Each branch calls the adapter's own entry point (load,
        // loadAd, loadFeedAd, loadAd7 and so on) rather than always BaseAdLoader.load, so renaming
        // such a method means editing its branch here.
        REWARD to CSJ, REWARD to CSJ_GROMORE, REWARD to CSJ_MEDIA -> CsjRewardVideoAdapter(cb).loadAd(context, loadAd)
        BANNER to SdkEnum.TYPE_GDT.code -> GdtBannerAd(cb).load(context, loadAd)
        FEED to SdkEnum.TYPE_GDT.code -> FeedAdLoader5(cb).loadFeedAd(context, loadAd)
        // The only branch that wraps cb before handing it over, in LoadCallbackAdapter; every
        // other adapter receives cb directly.
        SPLASH to SdkEnum.TYPE_MS.code -> MeishuSplashAd(LoadCallbackAdapter(cb)).loadAd7(context, loadAd)
        REWARD to SdkEnum.TYPE_MS.code -> MeishuRewardVideoAd(cb).load(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_MS.code -> InterstitialMsLoader(cb).load(context, loadAd)
        FEED to SdkEnum.TYPE_MS.code -> MeishuFeedAdLoader(cb).loadFeedAd(context, loadAd)
        DRAW to SdkEnum.TYPE_GDT.code -> ExpressFeedAd(cb).load(context, loadAd)
        DRAW to SdkEnum.TYPE_MS.code -> DrawAdLoader(cb).load(context, loadAd)
        // Splash requests for all three CSJ codes share SplashAdLoader, in the same way as the
        // reward branch above shares CsjRewardVideoAdapter.
        SPLASH to CSJ, SPLASH to CSJ_GROMORE, SPLASH to CSJ_MEDIA -> SplashAdLoader(cb).load(context, loadAd)
        INTERSTITIAL to CSJ, INTERSTITIAL to CSJ_GROMORE, INTERSTITIAL to CSJ_MEDIA -> CsjInterstitialAd(cb).load(context, loadAd)
        BANNER to CSJ, BANNER to CSJ_GROMORE, BANNER to CSJ_MEDIA -> CsjBannerLoader(cb).load(context, loadAd)
        FEED to CSJ, FEED to CSJ_GROMORE, FEED to CSJ_MEDIA -> CsjFeedLoader(cb).load(context, loadAd)
        DRAW to CSJ, DRAW to CSJ_GROMORE, DRAW to CSJ_MEDIA -> FeedAdLoader(cb).load(context, loadAd)
        SPLASH to SdkEnum.TYPE_GDT.code -> SplashAd3(cb).load(context, loadAd)
        REWARD to SdkEnum.TYPE_GDT.code -> GdtRewardVideoAdapter(cb).load(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_GDT.code -> InterstitialAdWrapper2(cb).load(context, loadAd)
        SPLASH to SdkEnum.TYPE_KS.code -> SplashAd2(cb).load(context, loadAd)
        REWARD to SdkEnum.TYPE_KS.code -> KsRewardVideoLoader(cb).load(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_KS.code -> KsInterstitialLoader(cb).load(context, loadAd)
        BANNER to SdkEnum.TYPE_KS.code -> BannerAdLoader(cb).load(context, loadAd)
        FEED to SdkEnum.TYPE_KS.code -> KsFeedLoader(cb).load(context, loadAd)
        DRAW to SdkEnum.TYPE_KS.code -> KsDrawAdLoader(cb).load(context, loadAd)
        SPLASH to SdkEnum.TYPE_BD.code -> BaiduSplashAd(cb).load(context, loadAd)
        REWARD to SdkEnum.TYPE_BD.code -> RewardVideoLoader(cb).load(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_BD.code -> BaiduInterstitialAd(cb).load(context, loadAd)
        FEED to SdkEnum.TYPE_BD.code -> FeedAdLoader2(cb).load(context, loadAd)
        // The Meishu banner answers through BannerLoadListener, which calls back on render success
        // rather than on load success, so this floor's answer comes only after rendering.
        BANNER to SdkEnum.TYPE_MS.code -> BannerAdLoader2(cb).loadBanner(context, loadAd)
        SPLASH to SdkEnum.TYPE_BeiZi.code -> BeiZiSplashAd(cb).load(context, loadAd)
        REWARD to SdkEnum.TYPE_BeiZi.code -> RewardVideoAdWrapper(cb).loadAd6(context, loadAd)
        SPLASH to SdkEnum.TYPE_JD.code -> JdSplashAdAdapter(cb).load(context, loadAd)
        SPLASH to SdkEnum.TYPE_MiPaiSDK.code -> MiPaiSplashAd(cb).load(context, loadAd)
        REWARD to SdkEnum.TYPE_MiPaiSDK.code -> MiPaiRewardVideoAd(cb).loadAd(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_MiPaiSDK.code -> InteractionAdLoader(cb).load(context, loadAd)
        BANNER to SdkEnum.TYPE_MiPaiSDK.code -> MiPaiBannerLoader(cb).loadExpressAd(context, loadAd)
        FEED to SdkEnum.TYPE_MiPaiSDK.code -> InterstitialAdLoader2(cb).load(context, loadAd)
        SPLASH to SdkEnum.TYPE_TopOn.code -> SplashAdController(cb).loadSplashAd(context, loadAd)
        REWARD to SdkEnum.TYPE_TopOn.code -> TopOnRewardVideo(cb).load(context, loadAd)
        FEED to SdkEnum.TYPE_TopOn.code -> TopOnFeedAd(cb).load(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_RuiShi.code -> VlionInterstitialAdLoader(cb).load(context, loadAd)
        BANNER to SdkEnum.TYPE_RuiShi.code -> TopOnBannerAd(cb).load(context, loadAd)
        DRAW to SdkEnum.TYPE_RuiShi.code -> VlionDrawLoader(cb).load(context, loadAd)
        SPLASH to SdkEnum.TYPE_FunLink.code -> FunLinkSplashAdapter(cb).loadSplashAd(context, loadAd)
        REWARD to SdkEnum.TYPE_FunLink.code -> FlRewardVideoAdapter(cb).load(context, loadAd)
        BANNER to SdkEnum.TYPE_FunLink.code -> FlBannerAdapter(cb).load(context, loadAd)
        FEED to SdkEnum.TYPE_FunLink.code -> FunLinkFeedAd(cb).loadFeedAd(context, loadAd)
        SPLASH to SdkEnum.TYPE_Adgain.code -> AdgainSplashAdapter(cb).loadAd(context, loadAd)
        REWARD to SdkEnum.TYPE_Adgain.code -> RewardAd2(cb).load(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_Adgain.code -> AdgainInterstitialAd(cb).load(context, loadAd)
        FEED to SdkEnum.TYPE_Adgain.code -> FeedAdProvider(cb).loadFeedAd(context, loadAd)
        REWARD to SdkEnum.TYPE_TianXuanDK.code -> UbixRewardVideoAd(cb).load(context, loadAd)
        FEED to SdkEnum.TYPE_TianXuanDK.code -> UbixFeedAdLoader(cb).loadFeed(context, loadAd)
        SPLASH to SdkEnum.TYPE_SigMob.code -> SigmobSplashAdapter(cb).loadAd4(context, loadAd)
        REWARD to SdkEnum.TYPE_SigMob.code -> SigmobRewardVideoLoader(cb).load(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_SigMob.code -> SigmobInterstitialAd(cb).load(context, loadAd)
        REWARD to SdkEnum.TYPE_KY.code -> RewardVideoAd2(cb).load(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_KY.code -> KuaiyouInterstitialAdapter(cb).load(context, loadAd)
        FEED to SdkEnum.TYPE_KY.code -> NativeFeedAd(cb).load(context, loadAd)
        SPLASH to SdkEnum.TYPE_WM.code -> WMSplashAd(cb).load(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_WM.code -> TalnobexInterstitialAd(cb).load4(context, loadAd)
        SPLASH to SdkEnum.TYPE_YouT.code -> SplashAdLoader3(cb).load(context, loadAd)
        REWARD to SdkEnum.TYPE_YouT.code -> RewardVideoAdWrapper3(cb).loadAd(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_YouT.code -> SaInterstitialAdapter(cb).loadAd(context, loadAd)
        FEED to SdkEnum.TYPE_YouT.code -> FeedAdLoader4(cb).loadFeedAd(context, loadAd)
        DRAW to SdkEnum.TYPE_YouT.code -> YouTDrawAdLoader(cb).loadAd(context, loadAd)
        SPLASH to SdkEnum.TYPE_JuT.code -> SplashAdWrapper(cb).loadSplashAd(context, loadAd)
        REWARD to SdkEnum.TYPE_JuT.code -> ValnoLixRewardVideoAdapter2(cb).loadAd(context, loadAd)
        FEED to SdkEnum.TYPE_JuT.code -> FeedAdLoader3(cb).loadFeedAd(context, loadAd)
        SPLASH to SdkEnum.TYPE_HX.code -> WelbetiaSplashAd(cb).load(context, loadAd)
        REWARD to SdkEnum.TYPE_HX.code -> HxRewardVideoAdapter(cb).loadAd(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_HX.code -> WelbetiaInterstitialAdapter(cb).loadAd(context, loadAd)
        FEED to SdkEnum.TYPE_HX.code -> HxNativeLoader(cb).loadFeedAd(context, loadAd)
        SPLASH to SdkEnum.TYPE_AdVista.code -> SplashAdData(cb).loadAd(context, loadAd)
        REWARD to SdkEnum.TYPE_AdVista.code -> AdVistaRewardVideo(cb).loadAd(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_AdVista.code -> AdVistaInterstitialAdapter(cb).loadAd(context, loadAd)
        SPLASH to SdkEnum.TYPE_TapTap.code -> SplashAdLoader4(cb).loadAd(context, loadAd)
        REWARD to SdkEnum.TYPE_TapTap.code -> TapTapRewardVideoAdapter(cb).loadAd(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_TapTap.code -> TapInterstitialLoader(cb).loadAd(context, loadAd)
        BANNER to SdkEnum.TYPE_TapTap.code -> BannerAdLoader3(cb).loadAd(context, loadAd)
        REWARD to SdkEnum.TYPE_ZC.code -> StarsRewardVideoAd(cb).load(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_ZC.code -> InterstitialAd2(cb).loadAd(context, loadAd)
        SPLASH to SdkEnum.TYPE_DM.code -> SplashTemplateLoader(cb).load(context, loadAd)
        REWARD to SdkEnum.TYPE_DM.code -> DomobRewardVideoAd(cb).load(context, loadAd)
        INTERSTITIAL to SdkEnum.TYPE_DM.code -> InterstitialAdAdapter(cb).load(context, loadAd)
        FEED to SdkEnum.TYPE_DM.code -> DMTemplateRewardAd(cb).loadTemplateAd(context, loadAd)
        else -> return false
    }
    // Reached after any matched branch. True tells AdLoadManager.request to keep waiting for cb,
    // up to its timeout, instead of resuming with no fill.
    return true
}
