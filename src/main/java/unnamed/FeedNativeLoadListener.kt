/*
 * Receives the result of a native feed ad load and records it on the FunLinkFeedAd loader. A
 * failure or a null ad sets an AdError on the loader and sends false through its load callback. A
 * loaded ad is stored on the loader, and its ecpm is added to the loader price. An event forwarder
 * is attached, and the ad is wrapped in a NativeAdView. Express ads reuse the SDK media view,
 * while other ads inflate a custom layout and fill in the title, description, call to action,
 * cover or video, and logo. Each success adds one item carrying its ecpm to loader.items and then
 * sends true.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fl.saas.adx.api.mixNative.NativeAd
import com.fl.saas.adx.api.mixNative.NativeAdView
import com.fl.saas.adx.api.mixNative.NativeLoadListener
import com.fl.saas.adx.api.mixNative.NativePrepareInfo
import com.fl.saas.adx.base.exception.FLError
import com.fl.saas.adx.util.Check
import com.fl.saas.adx.util.ViewHelper
import com.tosin.sdk.R
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd
import kotlin.jvm.internal.Ref

/**
 * Holds the loader it fills and the request used for log context. It also holds a context that
 * must be an Activity when Glide loads cover or logo images.
 */
internal class FeedNativeLoadListener(
    private val loader: FunLinkFeedAd,
    private val loadAd: LoadAd,
    private val context: Context,
) : NativeLoadListener {
    /**
     * The SDK error code and message are copied into the loader. A null error gives the code
     * string "null" and a null message.
     */
    override fun onAdFailed(e: FLError?) {
        AdUtils.logWarning(FunLinkFeedAd.getLogTag(loader) + "___onAdFailed___code=${
            e?.code
        },message=" + e?.msg, loadAd)
        loader.setAdError(
            AdError(
                e?.code.toString(),
                e?.msg
            ))
        // The callback is optional. When it is set, it gets false together with this loader.
        loader.getLoadCallback()?.let {
            it.invoke(Pair.create(false, loader))
        }
    }

    @SuppressLint("InflateParams")
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        // A null ad is treated as a failure using ErrorCodeEnum entry 30004, whose code and
        // content go into both the log and the AdError.
        if (nativeAd == null) {
            AdUtils.logWarning("${FunLinkFeedAd.getLogTag(loader)}___onNativeAdLoaded___error___code=${ErrorCodeEnum.get(30004)?.code},msg=${ErrorCodeEnum.get(30004)?.content}", loadAd)
            loader.setAdError(
                AdError(
                    ErrorCodeEnum.get(30004)?.code.toString(),
                    "onFeedAdLoad___${ErrorCodeEnum.get(30004)?.content}"
                )
            )

            AdUtils.logWarning("${FunLinkFeedAd.getLogTag(loader)}___onFeedAdLoad___暂无广告填充", loadAd)
            loader.getLoadCallback()?.let {
                it.invoke(Pair.create(false, loader))
            }
        } else {
            // The ad is stored and its price added before any view work. Prices accumulate: a
            // loader price of 10 and an ecpm of 5 leave 15.
            FunLinkFeedAd.setNativeAd(loader, nativeAd)
            loader.setPrice(loader.getPrice() + nativeAd.ecpm)
            nativeAd.setNativeEventListener(FeedNativeEventForwarder(loader))
            // Both branches build into this one container per ad and then add it to loader.items.
            val nativeAdView = NativeAdView(FunLinkFeedAd.getActivity(loader))
            // For express ads, only the SDK media view is placed in the container. If adMediaView
            // is null, nothing is added to the container, yet an item is still recorded and true
            // is sent.
            if (nativeAd.isNativeExpress) {
                AdUtils.logWarning("${FunLinkFeedAd.getLogTag(loader)}___onNativeAdLoaded___模板渲染", loadAd)
                nativeAd.adMaterial.adMediaView?.let { view ->
                    ViewHelper.removeParent(view)
                    nativeAdView.addView(
                        view,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                    // The container is rendered with no custom view, and prepare receives only the
                    // activity.
                    nativeAd?.renderAdContainer(nativeAdView, null)
                    nativeAd?.prepare(NativePrepareInfo().apply {
                        activity = FunLinkFeedAd.getActivity(loader)
                    })
                }
                // The item pairs the container with the ad's ecpm, so the price travels with the
                // view.
                loader.items.add(
                    com.tosin.sdk.loadAd.model.NativeAdView(
                        nativeAdView,
                        nativeAd.ecpm
                    )
                )
                loader.getLoadCallback()?.let {
                    it.invoke(Pair.create(true, loader))
                }

            } else {
                AdUtils.logWarning("${FunLinkFeedAd.getLogTag(loader)}___onNativeAdLoaded___自渲染", loadAd)

                // Self-rendered ads inflate layout_funlink_feed_mix_native with no parent, which
                // is why InflateParams is suppressed. The inflated view fills the container.
                val customView = View.inflate(FunLinkFeedAd.getActivity(loader), R.layout.layout_funlink_feed_mix_native, null)
                nativeAdView.addView(
                    customView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
                // 渲染自定义view
                nativeAd?.renderAdContainer(nativeAdView, customView)
                // 准备视图，传入自定义的view
                val title = customView.findViewById<TextView>(R.id.title)!!
                // Like title above, each lookup is asserted non-null, so the layout must contain
                // every one of these ids or this method throws.
                val subTitle = customView.findViewById<TextView>(R.id.des)!!
                val coverImage = customView.findViewById<View>(R.id.image)!!
                val videoView = customView.findViewById<FrameLayout>(R.id.media_container)!!
                val logo = customView.findViewById<ImageView>(R.id.iv_ad_logo)!!
                val btnClose = customView.findViewById<View>(R.id.iv_close)!!
                val ctaBtn = customView.findViewById<TextView>(R.id.btn_action)!!
                btnClose.setOnClickListener { }

                // 渲染自定义内容
                val nativeMaterial = nativeAd.adMaterial
                title.text = nativeMaterial.title
                subTitle.text = nativeMaterial?.description
                // An empty or missing call to action falls back to a fixed label.
                if (nativeMaterial?.callToAction.isNullOrEmpty()) {
                    ctaBtn.text = "查看详情"
                } else {
                    ctaBtn.text = nativeMaterial?.callToAction
                }
                // adType 3 with a media view takes the video path: the cover image is hidden and
                // the media view moves into media_container. Any other case loads a cover image
                // instead.
                if (nativeMaterial?.adType == 3 && nativeMaterial.adMediaView != null) {
                    coverImage.visibility = View.GONE
                    ViewHelper.removeParent(nativeMaterial.adMediaView)
                    videoView.addView(
                        nativeMaterial.adMediaView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                } else {
                    // 加载图像
                    var coverImageUrl: String? = nativeMaterial?.mainImageUrl
                    // When mainImageUrl is null or empty, the first non-null entry of imageUrlList
                    // is used. If that also gives nothing, no image is loaded.
                    if(coverImageUrl.isNullOrEmpty()) {
                        coverImageUrl = Check.findFirstNonNull(nativeMaterial?.imageUrlList)
                    }
                    AdUtils.logWarning("TEST___$coverImageUrl", null)
                    if(!coverImageUrl.isNullOrEmpty()) {
                        // Glide loads into an ImageViewTarget wrapping coverImage, which is held
                        // as a plain View in an ObjectRef.
                        Glide.with((context as Activity)).load(coverImageUrl).into(
                            ImageViewTarget(Ref.ObjectRef<View>().also {
                                it.element = coverImage
                            })
                        )
                    }
                }

                // 渲染广告Logo
                if (nativeMaterial?.adLogo != null) {
                    // A ready bitmap logo takes priority over a logo URL. If neither is present,
                    // the logo view keeps its layout content.
                    logo.setImageBitmap(nativeMaterial.adLogo!!)
                } else if (!nativeMaterial?.adLogoUrl.isNullOrEmpty()) {
                    Glide.with((context as Activity)).load(nativeMaterial?.adLogoUrl).into(logo)
                }
                // Prepare comes after all content is set. It registers the close, click,
                // call-to-action and image views with the SDK, using the whole custom view as the
                // click area.
                nativeAd?.prepare(NativePrepareInfo().apply {
                    activity = FunLinkFeedAd.getActivity(loader)
                    closeView = btnClose
                    clickView = customView
                    ctaView = ctaBtn
                    imageView = coverImage
                })
                // As in the express branch, the container is recorded with its ecpm before success
                // is reported.
                loader.items.add(
                    com.tosin.sdk.loadAd.model.NativeAdView(
                        nativeAdView,
                        nativeAd.ecpm
                    )
                )
                loader.getLoadCallback()?.let {
                    it.invoke(Pair.create(true, loader))
                }
            }
        }
    }
}
