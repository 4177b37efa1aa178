/*
 * Holds the options for one ad request, with setters that return this so calls can be chained. The
 * code ID, user ID, request ID and extra setters store "" in place of null or empty input. The
 * reward time falls back to 15 seconds when it is not positive. Several setters log the raw value
 * through LogUtils2 before normalising it.
 */
package com.bririvan.sdk.common.config;

import android.text.TextUtils;

import com.bririvan.sdk.util.LogUtils2;

public class DMAdConfig {


    public String codeId = ""; //广告代码ID

    public String userId = ""; //唯一标识用户的ID

    public int rewardTime = 15; //激励时长（秒），小于等于 0 时取 15


    /**
     * Both sizes stay 0 until setTemplateViewSize sets them together.
     */
    public float viewWidth = 0f;

    public float viewHeight = 0f;


    public boolean closeDislikeDialog = false;  //关闭不喜欢弹窗


    public boolean interactionAdClickCloseDialog = false;

    public String extra = ""; //拓展参数

    public String requestId = "";//原始请求id


    public boolean closeNativeViewClick = false; //信息流关闭整个视图点击

    public boolean closeViewRemove = false;//信息流不自动关闭页面


    public boolean closeVideoSound = false;//关闭视频声音

    public String getCodeId() {
        return codeId;
    }

    public DMAdConfig setCodeId(String codeId) {
        // TextUtils.isEmpty is true for both null and "", so setCodeId(null) and setCodeId("")
        // both leave codeId as "".
        if (TextUtils.isEmpty(codeId)) {
            codeId = "";
        }
        this.codeId = codeId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public DMAdConfig setThirdUserId(String userId) {
        // The log line runs before the empty check, so a null argument is logged as "null" but
        // stored as "".
        LogUtils2.info("设置的三方用户唯一ID = " + userId);
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        this.userId = userId;
        return this;
    }

    public String getRequestId() {
        return requestId;
    }

    public DMAdConfig setRequestId(String requestId) {
        LogUtils2.info("设置的媒体原始请求Id = " + requestId);
        if (TextUtils.isEmpty(requestId)) {
            requestId = "";
        }
        this.requestId = requestId;
        return this;
    }

    public boolean isCloseVideoSound() {
        return closeVideoSound;
    }

    public DMAdConfig setCloseVideoSound(boolean closeVideoSound) {
        this.closeVideoSound = closeVideoSound;
        return this;
    }

    public int getRewardTime() {
        return rewardTime;
    }

    public String getExtra() {
        return extra;
    }

    public DMAdConfig setExtraData(String extra) {
        LogUtils2.info("设置的拓展参数 = " + extra);
        if (TextUtils.isEmpty(extra)) {
            extra = "";
        }
        this.extra = extra;
        return this;
    }

    public DMAdConfig setRewardTime(int time) {
        LogUtils2.info("设置的奖励发放时长 = " + time + "秒");
        // For example, setRewardTime(0) or setRewardTime(-3) stores 15, while setRewardTime(30)
        // stores 30; the log still shows the value that was passed in.
        if (time <= 0) {
            time = 15;
        }
        this.rewardTime = time;
        return this;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    /**
     * Neither value is checked, so 0 or negative sizes are stored as given.
     */
    public DMAdConfig setTemplateViewSize(float viewWidth, float viewHeight) {
        LogUtils2.info("设置模板尺寸,viewWidth = " + viewWidth + " , viewHeight = " + viewHeight);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        return this;
    }


    public boolean isCloseDislikeDialog() {
        return closeDislikeDialog;
    }

    public DMAdConfig setCloseDislikeDialog(boolean closeDislikeDialog) {
        this.closeDislikeDialog = closeDislikeDialog;
        return this;
    }

    /**
     * 设置交互广告点击后是否关闭视频弹窗
     *
     * @param closeDialog true - 点击交互广告后关闭当前视频弹窗 ，false - 点击交互广告后不关闭当前视频弹窗
     */
    public DMAdConfig setInteractionAdClickCloseDialog(boolean closeDialog) {
        // Only the flag is stored here; isInteractionAdClickCloseDialog reads it back.
        this.interactionAdClickCloseDialog = closeDialog;
        return this;
    }

    public boolean isInteractionAdClickCloseDialog() {
        return interactionAdClickCloseDialog;
    }

    public boolean isCloseNativeViewClick() {
        return closeNativeViewClick;
    }

    public DMAdConfig setCloseNativeViewClick(boolean closeNativeViewClick) {
        this.closeNativeViewClick = closeNativeViewClick;
        return this;
    }

    /**
     * 设置信息流不自动关闭页面
     *
     * @param closeViewRemove true 不自动关闭页面
     */
    @Deprecated
    public DMAdConfig setCloseViewRemove(boolean closeViewRemove) {
        this.closeViewRemove = closeViewRemove;
        return this;
    }

    @Deprecated
    public boolean isCloseViewRemove() {
        return closeViewRemove;
    }

}
