/*
 * Process-wide SDK settings held in static state: application, template file source, show-time
 * interval, log level and render theme. Factory methods return a new loader or renderer on each
 * call. setSdk also prepares the video player library.
 */
package com.raldador.templatesdk.ad.api;

import android.app.Application;

import com.raldador.templatesdk.ad.impl.DexKeyProvider;
import com.raldador.templatesdk.ad.impl.HttpClient;
import com.raldador.templatesdk.base.RecyclerAdPresenter;
import com.raldador.templatesdk.base.ThemeHolder;
import com.raldador.templatesdk.re.core.Logger;
import com.raldador.templatesdk.re.video.config.PlayerConfig;
import com.raldador.templatesdk.re.video.config.PlayerLibrary;

import java.lang.ref.WeakReference;

public class RenderSDK {

    public static final RenderSDK sdk = new RenderSDK();
    /**
     * 模板类型-浅色
     */
    public static final int RENDER_THEME_LIGHT = 0;
    /**
     * 模板类型-深色
     */
    public static final int RENDER_THEME_DARK = 1;
    /**
     * 模板类型 - 跟随系统
     */
    public static final int RENDER_THEME_SYSTEM = 2;
    private TemplateFileSource templateFileSource;
    /**
     * Held weakly, so getApplication returns null if it was never set or has been collected.
     */
    private WeakReference<Application> applicationWeakReference;
    /**
     * Static and shared by all callers, with a default of 500.
     */
    private static int showTimeUpdateTimeInterval = 500;

    private RenderSDK() {

    }

    public static void setApplication(Application application) {
        sdk.applicationWeakReference = new WeakReference<>(application);
    }

    /**
     * Ignores a null application. Otherwise it stores it, turns off the default network event
     * producer and initializes the player library with the application context.
     */
    public static void setSdk(Application application) {
        if (application == null) {
            return;
        }
        setApplication(application);
        PlayerConfig.setUseDefaultNetworkEventProducer(false);
        PlayerLibrary.init(application.getApplicationContext());
    }

    public static Application getApplication() {
        if (sdk.applicationWeakReference == null) {
            return null;
        }
        return sdk.applicationWeakReference.get();
    }

    public static void setShowTimeUpdateTimeInterval(int updateTimeInterval) {
        RenderSDK.showTimeUpdateTimeInterval = updateTimeInterval;
    }
    /**
     * 获取声明更新的时间间隔
     *
     * @return 显示时间更新间隔
     */
    public static int getShowTimeUpdateTimeInterval() {
        return showTimeUpdateTimeInterval;
    }

    /**
     * 获取当前SDK 版本
     *
     * @return 版本号
     */
    public static String VERSION() {
        return "1.1.0";
    }

    /**
     * 获取{@link TemplateAdLoader}
     *
     * @return {@link TemplateAdLoader}
     */
    public static TemplateAdLoader getTemplateAdLoader() {
        // Returns a new instance on every call, not a shared one.
        return new HttpClient();
    }

    /**
     * 获取渲染器
     *
     * @return 渲染器
     */
    public static ViewRenderer getViewRenderer() {
        return new DexKeyProvider();
    }


    public static void setTemplateFileSource(TemplateFileSource templateFileSource) {
        sdk.templateFileSource = templateFileSource;
    }

    public static TemplateFileSource getTemplateFileSource() {
        return sdk.templateFileSource;
    }

    public static void setDebug(boolean isDebug) {
        // True enables every log level, and false turns logging off entirely.
        Logger.setLevel(isDebug ? Logger.LogLevel.ALL : Logger.LogLevel.OFF);
    }

    /**
     * 设置模板渲染的主题
     * @param theme 主题类型
     */
    public static void setRenderTheme(int theme) {
        // Converts the theme int through RecyclerAdPresenter.forTheme and stores it in the shared
        // ThemeHolder.
        ThemeHolder.getInstance().theme = RecyclerAdPresenter.forTheme(theme);
    }
}
