/*
 * Runs a falling red-packet animation inside a FrameLayout, reusing ImageViews from a shared pool.
 * start2 resets state, tops the pool up to 20 views and sizes the fall to the screen orientation.
 * It then posts a repeating Runnable on this Handler that adds a view every spawnInterval while
 * fewer than 20 are active. addAndAnimate takes a pooled view, places it at a random x and slides
 * it down by the screen height, and the end action sends it to recycleView, which detaches it,
 * returns it to the pool and lowers sActiveCount. destroy stops the timer, detaches every child
 * and empties the pool, and the stopped flag keeps late end actions from refilling it.
 */
package com.bririvan.sdk.adconfig;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.util.CommonUtils;
import com.bririvan.sdk.util.ImageLoader;
import com.bririvan.sdk.util.LogUtils2;

import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 红包雨工具类
 */
public class RedPacketRainManager extends Handler {

    /**
     *  内部静态单例持有者，延迟初始化
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, so the Handler binds to the Looper of
         * whichever thread first calls getInstance.
         */
        public static final RedPacketRainManager INSTANCE = new RedPacketRainManager();

        public static RedPacketRainManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 内存预创建ImageView对象缓存池
     */
    public static LinkedBlockingQueue<View> sViewPool = new LinkedBlockingQueue<>(30);

    /**
     * 当前正在动画的view数量
     */
    public static AtomicInteger sActiveCount = new AtomicInteger(0);

    /**
     * 随机工具
     */
    public static Random sRandom = new Random();

    /**
     * 下落耗时
     */
    public int fallDuration = 4000;

    /**
     * 创建间隔时间
     */
    public int spawnInterval = 350;

    /**
     * 屏幕宽度
     */
    public int screenWidth = 0;

    /**
     * 屏幕高度
     */
    public int screenHeight = 0;

    /**
     * 销毁后停止内部流程
     */
    public boolean stopped = false;

    /**
     * 单例
     */
    public RedPacketRainManager() {
    }

    /**
     * 预热ImageView对象缓存池
     *
     * @param context 上下文
     */
    public void prewarmPool(Context context) {
        try {
            if (context == null || sViewPool == null) {
                LogUtils2.error("红包雨初始化失败,对象为空");
                return;
            }

            int poolSize = sViewPool.size();
            LogUtils2.info("红包雨初始化View对象池大小: " + poolSize);
            // Tops the pool up to 20 rather than adding 20: with 5 views already pooled, 15 are
            // created. Past the queue's capacity of 30, offer returns false and the view is
            // dropped.
            for (int i = poolSize; i < 20; i++) {
                View view = createView(context);
                if (view != null) {
                    sViewPool.offer(view);
                }
            }
        } catch (Throwable e) {
            LogUtils2.error("红包雨初始化异常: " + e);
        }
    }

    /**
     * 获取单例
     *
     * @return 红包雨manager
     */
    public static RedPacketRainManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 开启
     *
     * @param context     上下文
     * @param myContainer 容器
     */
    public void start2(Context context, FrameLayout myContainer) {
        try {
            if (context == null || myContainer == null || sActiveCount == null) {
                LogUtils2.error("红包雨对象为空,无法开启");
                return;
            }
            // Clearing stopped lets end actions recycle again, and zeroing the count discards
            // anything still counted from an earlier run.
            stopped = false;
            sActiveCount.set(0);
            // destroy empties the pool, so refill it with views built from this context.
            prewarmPool(context);

            screenWidth = OpenUtils.getScreenWidth(context);
            screenHeight = OpenUtils.getScreenHeight(context);
            // In portrait a view falls for 4000 ms and a new one comes every 350 ms, so about 4000
            // / 350 ≈ 11 are in flight at once; landscape's 2000 / 200 gives about 10. Both stay
            // under the cap of 20.
            boolean isVertical = OpenUtils.isVertical(context);

            // 适配横竖屏
            if (isVertical) {
                // 竖屏，稍慢
                fallDuration = 4000;
                spawnInterval = 350;
            } else {
                // 横屏，下落更快
                fallDuration = 2000;
                spawnInterval = 200;
            }

            // 定时新增,同时最多20个
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // At 20 active views a tick only reschedules itself. The interval is read
                        // on every tick, so a changed spawnInterval applies from the next post.
                        if (getActiveCount().get() < 20) {
                            spawnView(RedPacketRainManager.this, myContainer);
                        }
                        postDelayed(this, getSpawnInterval(RedPacketRainManager.this));
                    } catch (Throwable e) {
                        LogUtils2.error("红包雨定时新增异常: " + e);
                    }
                }
            }, 200);

            CommonUtils.show2(myContainer);
        } catch (Throwable e) {
            LogUtils2.error("红包雨启动异常: " + e);
        }
    }

    /**
     * 销毁红包雨
     *
     * @param myContainer 容器
     */
    public void destroy(FrameLayout myContainer) {
        try {
            stopped = true;
            // A null token removes every pending Runnable and message on this Handler, which ends
            // the spawn loop.
            removeCallbacksAndMessages(null);
            if (myContainer != null) {
                // 倒序遍历,移除子View时不会跳过后续子View
                for (int i = myContainer.getChildCount() - 1; i >= 0; i--) {
                    View v = myContainer.getChildAt(i);
                    if (v != null) {
                        // cancel stops the fall without running the withEndAction callback, so
                        // recycleView is not reached for these views.
                        v.animate().setListener(null).cancel();
                        myContainer.removeView(v);
                        if (sViewPool != null) {
                            sViewPool.offer(v);
                        }
                    }
                }
                myContainer.removeAllViews();
            }
            // Pooled views hold the context of the screen they were built for, so drop them.
            if (sViewPool != null) {
                sViewPool.clear();
            }
            CommonUtils.hide(myContainer);
            // Reset directly because the cancelled animations never decrement the count through
            // recycleView.
            sActiveCount.set(0);
        } catch (Throwable e) {
            LogUtils2.error("销毁红包雨时发生异常: " + e);
        }
    }

    /**
     * 内部:创建ImageView
     *
     * @param context 上下文
     * @return ImageView
     */
    public final View createView(Context context) {
        try {
            ImageView iv = new ImageView(context);
            // 大小略有变化
            int bewidth = OpenUtils.dp2px(context, 40 + sRandom.nextInt(10));
            // Width varies over 40–49 dp and height keeps a 120:204 ratio. For example, 40 dp at
            // density 2 is 80 px wide and 80 × 204 / 120 = 136 px tall.
            int beheight = (int) (bewidth * 204.0f / 120.0f);
            ImageLoader.loadRedPacketImage(context, iv, bewidth, beheight);
            iv.setLayoutParams(new FrameLayout.LayoutParams(bewidth, beheight));
            return iv;
        } catch (Throwable e) {
            LogUtils2.error("红包雨ImageView创建异常: " + e);
        }
        // prewarmPool skips null results, so after failures the pool can hold fewer than 20 views.
        return null;
    }

    /**
     * 内部:从对象池中查询view
     *
     * @return 红包雨ImageView对象
     */
    public final View pollView() {
        if (sViewPool != null && !sViewPool.isEmpty()) {
            // A null result means addAndAnimate spawns nothing on this tick.
            return sViewPool.poll();
        }
        return null;
    }

    /**
     * 内部:向页面追加View并开启动画
     *
     * @param myContainer 配置view的父容器
     */
    public final void addAndAnimate(FrameLayout myContainer) {
        try {
            final View v = pollView();
            if (v == null || myContainer == null) return;
            // 随机x位置
            int x = sRandom.nextInt(this.screenWidth - v.getLayoutParams().width);
            v.setTranslationX(x);
            // Recycled views keep the translation they ended at, so both axes are reset before
            // reuse.
            v.setTranslationY(0);

            myContainer.addView(v);
            // Counted before the animation starts so the next tick's cap check already includes
            // this view.
            sActiveCount.incrementAndGet();
            // The linear interpolator gives a constant fall speed, and the end action fires only
            // when the fall completes normally.
            v.animate().translationY(this.screenHeight).setDuration(this.fallDuration).setInterpolator(new LinearInterpolator()).withEndAction(() -> {
                onAnimationEnd(myContainer, v);
            }).start();
        } catch (Throwable e) {
            LogUtils2.error("红包雨页面追加view并开启动画异常: " + e);
        }
    }

    /**
     * 内部:动画结束后回收view到对象池中
     *
     * @param myContainer 配置view的父容器
     * @param v           红包雨ImageView对象
     */
    private void onAnimationEnd(FrameLayout myContainer, View v) {
        // After destroy these views were already removed and released, so a late end action must not
        // put them back in the pool.
        if (!stopped) {
            recycleView(myContainer, v);
        }
    }

    /**
     * 内部:回收view到对象池中
     *
     * @param myContainer 配置view的父容器
     * @param v           红包雨ImageView对象
     */
    public final void recycleView(FrameLayout myContainer, View v) {
        try {
            if (v != null) {
                v.animate().setListener(null).cancel();
                if (myContainer != null) {
                    myContainer.removeView(v);
                } else {
                    // With no container given, the view is still detached from its parent so that
                    // a later addView can accept it again.
                    CommonUtils.removeFromParent(v);
                }
                if (sViewPool != null) {
                    sViewPool.offer(v);
                }
            }
            // 正在播放的红包雨数量减一
            if (sActiveCount.get() > 0) {
                sActiveCount.decrementAndGet();
            }
        } catch (Throwable e) {
            LogUtils2.error("红包雨回收View异常: " + e);
        }
    }

    public static AtomicInteger getActiveCount() {
        return sActiveCount;
    }

    public static int getSpawnInterval(RedPacketRainManager redPacketRainManager) {
        return redPacketRainManager.spawnInterval;
    }

    /**
     * Used by the spawn Runnable; it delegates to addAndAnimate on the given instance.
     */
    public static void spawnView(RedPacketRainManager redPacketRainManager, FrameLayout myContainer) {
        redPacketRainManager.addAndAnimate(myContainer);
    }
}
