package com.raldador.templatesdk.ad.api;

import android.os.Bundle;

/**
 * Single entry point for every ad event. BaseAdViewHolder sends targets "click", "video" and
 * "lifecycle", and builds a new Bundle for each call.
 */
public interface BaseActionInterface {
    /**
     * 广告交互事件
     *
     * @param target 目标类型，点击时为点击事件（click），播放中是为播放器（video），素材、播放状态变化为生命周期（lifecycle）
     * @param action 事件类型，各个Target下细分的操作
     * @param args   附加参数
     */
    void onActionPerformed(String target, String action, Bundle args);
}
