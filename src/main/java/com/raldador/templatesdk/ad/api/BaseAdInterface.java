package com.raldador.templatesdk.ad.api;

import android.view.View;

import com.seldenix.ssp.ad.visibility.ViewVisibilityListener;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.RenderConfig;

/**
 * Common surface shared by all ad kinds. Only getElement and replaceElementToContainer must be
 * implemented. Every other method has an empty default, so calling it does nothing unless the
 * implementation overrides it.
 */
public interface BaseAdInterface {

    /**
     * 根据元素类型获取对应视图
     *
     * @param type  AdElementType的值
     * @param clazz 视图类型
     * @return 对应视图
     */
    <T extends View> T getElement(String type, Class<T> clazz);

    /**
     * 动态替换元素
     * 大多数情况，你不需要关心这一切的。
     *
     * @param type AdElementType的值
     */
    void replaceElementToContainer(String type);

    /**
     * 扫描视图变化
     *
     * @param id    对应 id
     * @param d     延迟时间
     * @param alpha 透明度
     */
    default void registerTimeVisibilityAction(String id, long d, boolean alpha) {

    }

    /**
     * 扫描视图变化
     *
     * @param id      对应 id
     * @param d       延迟时间
     * @param tx      移动距离
     * @param ty      移动距离
     * @param degrees 角度
     */
    default void registerTimeTranslateAction(String id, long d, int tx, int ty, int degrees) {

    }

    /**
     * 自定义视图构建器
     */
    default void setCustomViewSource(CustomViewSource customViewSource) {

    }

    /**
     * Empty by default; an implementation that does not override this ignores the listener.
     */
    default void setVideoInteractionListener(VideoInteractionListener videoInteractionListener) {

    }

    /**
     * 视频声音控制
     *
     * @param isMuted 是否静音
     */
    default void setMuted(boolean isMuted) {

    }

    /**
     * Empty by default, like the other optional setters here.
     */
    default void setMutedControlEnable(boolean enable) {

    }

    /**
     * 绑定view的可视区域变化回调。
     */
    default void setFocusListener(ViewVisibilityListener focusListener) {

    }

    /**
     * 自定义视图构建接口
     */
    interface CustomViewSource {

        /**
         * 修改原视图，自定义视图必须为 {@link ComponentViewHolder} 的子类。
         *
         * @param layout 原视图生成的创建构建对象
         * @param config 原视图生成对应配置
         * @return 修改过的视图构建对象, 一般重新生成为自定义构建对象。
         */
        ComponentViewHolder accept(ComponentViewHolder layout, RenderConfig config);
    }
}
