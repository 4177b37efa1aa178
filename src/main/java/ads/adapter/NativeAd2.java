/*
 * Adapts an SY SDK native ad for self-rendering through a RenderAdView callback. After SDK
 * initialization the SDK calls onNativeLoadSuccess, which keeps the first ad, wires video and
 * download listeners, converts the ad into an SARenderAdBean and stores that bean (and a video
 * view where applicable) in the RenderAdView under the supplier's view key, then reports the eCPM.
 * showAd later registers the RenderAdView's container, click views and shake view with the SDK so
 * impressions and clicks are tracked, and onBidResult reports the auction outcome to the same ad.
 */
package ads.adapter;

import android.text.TextUtils;
import android.view.View;

import com.selvavio.core.bean.StarsAdError;
import com.selvavio.sa.bean.SARenderAdBean;
import com.selvavio.sa.model.AdSupplierInfo;
import com.selvavio.sa.model.BidResult;
import com.selvavio.sy.api.AdBidLossInfo;
import com.selvavio.sy.api.AdBidWinInfo;
import com.selvavio.sy.api.ad.AdError;
import com.selvavio.sy.api.ad.SYImage;
import com.selvavio.sy.api.ad.SYNativeAd;
import com.selvavio.sy.api.listener.SYNativeAdLoaderListener;
import ad.holder.BaseNativeAd;
import ads.nativead.RenderAdView;
import ads.nativead.RenderEvent;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 信息流原生广告
 */
public final class NativeAd2 extends BaseNativeAd implements SYNativeAdLoaderListener {
    /**
     * Every use casts this to RenderAdView, so the callback passed in must be that subtype.
     */
    public final RenderEvent adCallback;
    /**
     * Set only by onNativeLoadSuccess; showAd, release and onBidResult all act on it.
     */
    public SYNativeAd ad;

    public NativeAd2(SoftReference context, RenderEvent adSource) {
        super(context, adSource);
        this.adCallback = adSource;
    }

    @Override
    public final void loadAd() {
        AdInitializer.initSdk(this, new NativeLoadCallback(this));
    }

    @Override
    public final void showAd() {
        // Without a loaded, still valid ad there is nothing to register, so nothing is bound.
        if (ad == null || !ad.isValid()) {
            return;
        }
        // Each close view gets a NativeClickListener, so tapping any of them empties the container
        // and removes the ad from view.
        List<View> clickView = ((RenderAdView) adCallback).closeViews;
        if (clickView != null) {
            for (View view : clickView) {
                view.setOnClickListener(new NativeClickListener(this));
            }
        }
        RenderAdView renderAdView = (RenderAdView) adCallback;
        // The SDK tracks impressions and clicks on these views and reports them through
        // NativeInteractionListener.
        ad.registerViewForInteraction(renderAdView.container, renderAdView.clickViews, renderAdView.shakeView,
                new NativeInteractionListener(this));
    }

    @Override
    public final void release() {
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public void onNativeLoadSuccess(List adList) {
        // Only the first ad in the list is used; an empty list makes get(0) throw.
        ad = (SYNativeAd) adList.get(0);
        ad.setVideoListener(new NativeVideoListener(this));
        // Download progress events from the SDK are accepted and dropped.
        ad.setDownloadListener(new SilentDownloadListener());
        if (adCallback != null) {
            AdSupplierInfo supplierInfo = this.supplierInfo;
            // The bean and the video view are stored under the supplier entry's key. Without
            // supplierInfo the key stays empty.
            String supplierId = "";
            if (supplierInfo != null) {
                // The viewKey of the supplier entry becomes the key under which RenderAdView
                // stores this ad's bean and view.
                supplierId = supplierInfo.viewKey;
            }
            // buildAd fills the bean from the ad's fields and may itself call onFailed if
            // conversion throws.
            SARenderAdBean renderAdBean = buildAd(ad);

            ((RenderAdView) adCallback).putBean(supplierId, renderAdBean);

            //素材为视频，需要开发者自己view对接
            if (ad != null && ad.getTemplateType() == 100) {
                // getVideoView needs a Context, taken from the RenderAdView container.
                View videoView = ad.getVideoView(((RenderAdView) adCallback).container.getContext());
                ((RenderAdView) adCallback).putView(supplierId, videoView);
            }
        }
        // Reported only after the bean and any video view have been stored in the RenderAdView.
        onAdLoaded(ad.getEcpm());
    }

    @Override
    public void onNativeLoadFail(AdError adError) {
        onFailed(StarsAdError.parseErr(String.valueOf(adError.getCode()), adError.getMessage()));
    }

    /**
     * Win sends the price; loss sends the mapped reason, the price as a string and the OTHER
     * network name with "_ADN" appended.
     */
    @Override
    public final void onBidResult(boolean b, BidResult bidResult) {
        if (ad != null) {
            if (b) {
                ad.notifyBidWin(new AdBidWinInfo(bidResult.price));
            } else {
                AdBidLossInfo info = new AdBidLossInfo(AdInitializer.mapLoseType(bidResult.lossReason), String.valueOf(bidResult.price));
                info.setAdnName(AdBidLossInfo.AdLoseAdn.Companion.getOTHER() + "_ADN");
                ad.notifyBidLoss(info);
            }
        }
    }

    /**
     * Each section is copied only when its source is present: app info needs compliance info,
     * images a non-null list, video a custom video, title and description non-empty text. If any
     * step throws, failure is reported with code 9906 and the partly filled bean is still returned
     * to the caller.
     */
    private SARenderAdBean buildAd(SYNativeAd sysAd) {
        SARenderAdBean adBean = new SARenderAdBean();
        try {
            if (sysAd.getComplianceInfo() != null) {
                adBean.setAdApp(buildAppInfo(sysAd));
            }
            if (sysAd.getImageList() != null) {
                ArrayList<SARenderAdBean.ImgBean> imgList = buildImageList(sysAd);
                adBean.setImgList(imgList);
            }
            if (sysAd.getCustomVideo() != null) {
                ArrayList<SARenderAdBean.VideoBean> videoList = new ArrayList<>();
                if (sysAd.getCustomVideo() != null) {
                    SARenderAdBean.VideoBean videoBean = new SARenderAdBean.VideoBean();
                    videoBean.setUrl(sysAd.getCustomVideo().getVideoUrl());
                    videoList.add(videoBean);
                }
                adBean.setVideoList(videoList);
            }
            // TextUtils.isEmpty treats null and "" alike, so either leaves the title unset.
            if (!TextUtils.isEmpty(sysAd.getTitle())) {
                SARenderAdBean.TitleBean title = new SARenderAdBean.TitleBean();
                title.setText(sysAd.getTitle());
                adBean.setTitle(title);
            }
            if (!TextUtils.isEmpty(sysAd.getDescription())) {
                SARenderAdBean.TitleBean desc = new SARenderAdBean.TitleBean();
                desc.setText(sysAd.getDescription());
                adBean.setDesc(desc);
            }
        } catch (Exception e) {
            onFailed(StarsAdError.parseErr(String.valueOf(9906), "数据处理错误"));
        }
        return adBean;
    }

    /**
     * Builds one ImgBean per SYImage, in list order, copying URL, width and height; a null image
     * list gives an empty list. Each element is cast to SYImage.
     */
    public static ArrayList<SARenderAdBean.ImgBean> buildImageList(SYNativeAd sysAd) {
        ArrayList<SARenderAdBean.ImgBean> imgList = new ArrayList<>();
        if (sysAd.getImageList() != null) {
            for (int i = 0; i < sysAd.getImageList().size(); i++) {
                SARenderAdBean.ImgBean bean = new SARenderAdBean.ImgBean();
                bean.setUrl(((SYImage) sysAd.getImageList().get(i)).getUrl());
                bean.setWidth(((SYImage) sysAd.getImageList().get(i)).getWidth());
                bean.setHeight(((SYImage) sysAd.getImageList().get(i)).getHeight());
                imgList.add(bean);
            }
        }
        return imgList;
    }

    /**
     * With no compliance info the bean is returned with no fields set. The icon URL comes from the
     * ad itself, while the other fields come from its compliance info.
     */
    public static SARenderAdBean.AdAppBean buildAppInfo(SYNativeAd sysAd) {
        SARenderAdBean.AdAppBean appBean = new SARenderAdBean.AdAppBean();
        if (sysAd.getComplianceInfo() != null) {
            appBean.setAppName(sysAd.getComplianceInfo().getAppName());
            appBean.setIconUrl(sysAd.getAdIcon());
            appBean.setPackageName(sysAd.getComplianceInfo().getAppPkgName());
            appBean.setAppVersion(sysAd.getComplianceInfo().getAppVersion());
            appBean.setDescUrl(sysAd.getComplianceInfo().getDescUrl());//应用介绍
            appBean.setPrivacyUrl(sysAd.getComplianceInfo().getPrivacyUrl());//应用隐私
            appBean.setPermissionUrl(sysAd.getComplianceInfo().getPermissionUrl());//应用权限
            appBean.setDeveloper(sysAd.getComplianceInfo().getDeveloper());
        }
        return appBean;
    }
}
