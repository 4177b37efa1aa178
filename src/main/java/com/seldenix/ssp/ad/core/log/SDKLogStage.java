/*
 * Lists every loggable point in the ad lifecycle, each tagged with a triple of stage, status and
 * code. The first number groups a phase (1 and 2 initialisation, 6 requesting and loading, 7
 * showing, 8 interaction, 9 app exit, 10 errors, 11 monitor reporting), the second a step within
 * it and the third the outcome. Static helpers render a triple as text, a JSONObject or a Map, and
 * AdErrorLog builds its value field with ToDictionary.
 */
package com.seldenix.ssp.ad.core.log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public enum SDKLogStage {
    YTAdSDKInitStage(1, 0, 0), // 发起初始化流程开始入口

    YTAdSDKInitSuccessStage(1, 0, 1), // 初始化成功
    YTAdSDKInitFailureStage(1, 0, 2), // 初始化失败

    YTAdSDKReportAppListStage(1, 2, 0), // 上报应用列表

    /**
     * Although its phase is 2, its name contains Init, so AdErrorLog treats it and the other
     * YTAdSDKInitRequestConfig stages as initialisation and always records APM for them.
     */
    YTAdSDKInitRequestConfigStage(2, 0, 0), // 发起请求指令

    YTAdSDKInitRequestConfigSuccessStage(2, 1, 0), // 请求指令成功
    YTAdSDKInitRequestConfigEmptyStage(2, 1, 1),  // 请求指令为空
    YTAdSDKInitRequestConfigFailureStage(2, 1, 2),  // 请求指令失败
    YTAdSDKInitRequestConfigTimeoutStage(2, 1, 3),  // 请求指令超时

    YTAdAdRequestStage(6, 0, 0), // 发起广告请求

    YTAdAdResponseHasAdStage(6, 1, 0), // 广告请求成功（有广告）
    YTAdAdResponseNoAdStage(6, 1, 1), // 广告请求成功（无广告）
    YTAdAdResponseFailureStage(6, 1, 2), // 广告请求失败
    YTAdAdResponseTimeoutStage(6, 1, 3), // 广告请求失败（超时）

    YTAdAdLoadMaterialStage(6, 2, 0), // 开始加载素材

    YTAdAdLoadMaterialSuccessStage(6, 2, 1), // 素材加载成功
    YTAdAdLoadMaterialFailureStage(6, 2, 2), // 素材加载失败

    /**
     * The triples are not contiguous: phase 6 has no status 3, and the bidding pair starts at code
     * 1.
     */
    YTAdAdBiddingSuccessStage(6, 4, 1), // 竞胜

    YTAdAdBiddingFailureStage(6, 4, 2), // 竞败

    YTAdAdShowAdStage(7, 0, 0), // 开始展示

    YTAdAdShowAdSuccessStage(7, 1, 0), // 展示成功

    /**
     * Show failure uses status 3 with code 2, so phase 7 has no status 2 entry.
     */
    YTAdAdShowAdFailureStage(7, 3, 2), // 展示失败

    YTAdAdClickAdDetailStage(8, 0, 0), // 进入广告详情页

    YTAdAdClickAdStage(8, 1, 0), // 点击打开广告详情页

    YTAdAdSkipAdStage(8, 1, 1), // 点击跳过展示

    YTAdAdCloseAdStage(8, 1, 2), // 点击关闭展示

    YTAdAdRawClickAdStage(8, 1, 3), // 点击打开广告

    YTAdAdLandingPageSuccessStage(8, 2, 0), // 落地页跳转成功

    YTAdAdDeeplinkSuccessStage(8, 2, 1), // 应用跳转成功

    YTAdAdDeeplinkFailureStage(8, 2, 2), // 应用跳转失败

    YTAdAdDeeplinkInterceptStage(8, 2, 3), // 应用跳转拦截

    YTAdAdDeeplinkReturnAppStage(8, 2, 4), // 应用跳转返回

    YTAdAdDeeplinkNotReturnAppStage(8, 2, 5),// 应用跳转未返回

    YTAdAdRewardEffectiveStage(8, 3, 0), // 激励生效

    YTAdAdRewardGiveUpStage(8, 3, 1), // 放弃激励

    YTAdAdServerRewardRequestStage(8, 3, 2), // 服务端激励请求

    YTAdAdServerRewardResponseSuccessStage(8, 3, 3), // 服务端激励请求成功

    YTAdAdServerRewardResponseFailureStage(8, 3, 4), // 服务端激励请求失败

    YTAdAdVideoStartStage(8, 4, 0), // 视频播放开始

    YTAdAdVideoPauseStage(8, 4, 1), // 视频播放暂停

    YTAdAdVideoFinishStage(8, 4, 2), // 视频播放结束

    YTAdAdVideoHalfStage(8, 4, 3), // 视频播放1/2

    YTAdAdVideoQuarterStage(8, 4, 4), // 视频播放1/4

    YTAdAdVideoThreeQuartersStage(8, 4, 5), // 视频播放3/4

    YTAdAdDownloadStartStage(8, 5, 0), // 下载开始

    YTAdAdDownloadPauseStage(8, 5, 1), // 下载暂停

    YTAdAdDownloadFinishStage(8, 5, 2), // 下载完成

    YTAdAdDownloadAbandonStage(8, 5, 3), // 下载放弃

    YTAdAdDownloadStartInstallStage(8, 5, 4), // 点击安装

    YTAdAdDownloadInstallFinishStage(8, 5, 5), // 安装完成

    YTAdApplicationExitStage(9, 0, 0), // app完全退出

    /**
     * createErrorLog always uses this stage, so its value field is {stage:10,status:0,ecode:0}
     * plus errmsg.
     */
    YTAdSDKErrorStage(10, 0, 0), // sdk错误

    YTAdSDKAllCrashErrorStage(10, 0, 1), // 全局crash

    YTAdSDKThreadCrashErrorStage(10, 0, 2), // 线程crash

    YTAdSDKAPMStage(10, 0, 3), // APM性能监测

    YTAdReportMonitorStage(11, 0, 0) // 上报监控

    ;

    /**
     * Each constant has a distinct combination of the three values, so the triple alone identifies
     * the stage in uploaded data.
     */
    private final int stage;
    private final int status;
    private final int code;

    SDKLogStage(int stage, int status, int code) {
        this.stage = stage;
        this.status = status;
        this.code = code;
    }

    /**
     * For example, YTAdAdShowAdFailureStage gives "{ 7, 3, 2 }"; a null argument throws.
     */
    public static String Format(SDKLogStage logStage) {
        return "{ " + logStage.stage + ", " + logStage.status + ", " + logStage.code + " }";
    }

    /**
     * A null argument also yields null, because the NullPointerException is caught; AdErrorLog
     * checks for null before using the result.
     */
    public static JSONObject ToDictionary(SDKLogStage logStage) {
        try {
            JSONObject dic = new JSONObject();
            dic.put("stage", logStage.stage);
            dic.put("status", logStage.status);
            dic.put("ecode", logStage.code);
            return dic;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same keys as ToDictionary but with boxed integers, and returns null for null input
     * without throwing.
     */
    public static Map<String, Integer> ToMapDictionary(SDKLogStage logStage) {
        if (logStage == null) return null;
        Map<String, Integer> map = new HashMap<>();
        map.put("stage", logStage.stage);
        map.put("status", logStage.status);
        map.put("ecode", logStage.code);
        return map;
    }

    /**
     * Holds for every constant declared here, since each first value is at least 1 and the rest
     * are at least 0; a null argument throws.
     */
    public static boolean Validate(SDKLogStage logStage) {
        return logStage.stage > 0 && logStage.status >= 0 && logStage.code >= 0;
    }

    /**
     * Prints the triple instead of the constant name, so AdErrorLog.toString shows e.g. {stage=6,
     * status=1, code=0}; name() still returns the constant name.
     */
    @Override
    public final String toString() {
        return "{stage=" + this.stage + ", status=" + this.status + ", code=" + this.code + '}';
    }
}
