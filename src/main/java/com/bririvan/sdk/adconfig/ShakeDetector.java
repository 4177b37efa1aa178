/*
 * Turns accelerometer readings into a shake callback, using two thresholds derived from a
 * sensitivity. Each event's magnitude is measured in multiples of gravity. A reading at or above
 * upperThreshold, or at or below lowerThreshold, fires onShake once with the raw axis values times
 * 100. shakeStage then blocks further triggers for 3 seconds. The constructor that takes a View
 * sets adVisible to false, so a trigger calls back only while CommonUtils.isViewExposed reports
 * that view as exposed.
 */
package com.bririvan.sdk.adconfig;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;

import com.bririvan.sdk.util.CommonUtils;
import com.bririvan.sdk.util.LogUtils2;

/**
 * 陀螺仪工具类:支持一摇基础用法,以及直接传入View时带显隐判断用法
 */
public class ShakeDetector extends ShakeSensorHandler {
    /**
     * These defaults equal the values sensitivity 1 produces; both constructors overwrite them
     * through setSensitivity.
     */
    public float upperThreshold = 5.0f;    // 超重阈值,达到或超过则触发事件
    public float lowerThreshold = 0.1f;    // 失重阈值,达到或低于则触发事件

    /**
     * 构造函数:一摇功能用法,不需要进行View显隐判断
     *
     * @param context     上下文
     * @param sensitivity 灵敏度（1-100）,数值越大越容易触发
     * @param logPrefix   广告日志标识前缀
     * @param callback    触发回调
     */
    public ShakeDetector(Context context, int sensitivity, String logPrefix, ShakeCallback callback) {
        super();
        this.adVisible = true;
        this.logPrefix = logPrefix + "摇一摇->";
        init(context, callback);
        setSensitivity(sensitivity);
    }

    /**
     * 构造函数:传入View的摇一摇功能用法(传入View时候,会进行显隐判断);
     *
     * @param context     上下文
     * @param view        广告view
     * @param sensitivity 灵敏度（1-100）,数值越大越容易触发
     * @param logPrefix   广告日志标识前缀
     * @param callback    触发回调
     */
    public ShakeDetector(Context context, View view, int sensitivity, String logPrefix, ShakeCallback callback) {
        super();
        this.view = view;
        this.adVisible = false;
        this.logPrefix = logPrefix + "摇一摇->";
        init(context, callback);
        setSensitivity(sensitivity);
    }

    /**
     * 设置灵敏度（1-100）
     *
     * @param sensitivity
     */
    public final void setSensitivity(int sensitivity) {
        // 限制范围
        if (sensitivity < 1) sensitivity = 1;
        // Out-of-range input acts like the nearest end: 0 behaves as 1, and 150 as 100.
        if (sensitivity > 100) sensitivity = 100;

        try {
            LogUtils2.info(logPrefix + "设置的陀螺仪灵敏度 = " + sensitivity);
            // t runs from 99 at sensitivity 1 down to 0 at sensitivity 100.
            float t = 100 - sensitivity;

            // 超重阈值: 5.0 ~ 1.05
            // 灵敏度越高则阈值越接近1.05,同样的幅度上,阈值越低越容易触发
            upperThreshold = 3.95f * t / 99.0f + 1.05f;

            // 失重阈值: 0.1 ~ 0.95
            // 灵敏度越高则阈值越接近0.95
            lowerThreshold = t * -0.84999996f / 99.0f + 0.95f;

            // Sensitivity 50 gives t = 50, upper ≈ 3.95 × 50 / 99 + 1.05 ≈ 3.04 and lower ≈ 0.95 −
            // 0.85 × 50 / 99 ≈ 0.52. At 100 the band narrows to 1.05 / 0.95.
            LogUtils2.error(logPrefix + "设置的摇晃阈值 = " + upperThreshold + " , " + lowerThreshold);
        } catch (Throwable e) {
            LogUtils2.error(logPrefix + "陀螺仪setSensitivity()异常: " + e);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {

            if (callback == null) {
                LogUtils2.error(logPrefix + "陀螺仪回调为空,不处理陀螺仪摇动事件");
            } else {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // 换算为重力加速度的倍数
                float sx = x / SensorManager.GRAVITY_EARTH;
                float sy = y / SensorManager.GRAVITY_EARTH;
                float sz = z / SensorManager.GRAVITY_EARTH;

                // A phone lying still reads about 1.0, inside the band, so it does not trigger. A
                // hard jerk pushes the value above upperThreshold, and free fall drops it toward
                // 0, below lowerThreshold.
                float v = (float) Math.sqrt(sx * sx + sy * sy + sz * sz);

                // 只在第一阶段监听
                if (shakeStage == 0) {
                    if (v >= upperThreshold || v <= lowerThreshold) {
                        // 进入第一次摇动等待阶段
                        shakeStage = 1;

                        //满足摇晃要求,但是还没通知前,需要判断是否有广告view,且广告view当前是可见的
                        if (adVisible || CommonUtils.isViewExposed(view, logPrefix)) {
                            LogUtils2.error(logPrefix + "达到预设灵敏度 : " + x + "/" + y + "/" + z);
                            // 回调摇动事件
                            int xPos = (int) (x * 100);
                            int yPos = (int) (y * 100);
                            int zPos = (int) (z * 100);
                            if (callback != null) {
                                callback.onShake(xPos, yPos, zPos);
                            }
                        } else {
                            LogUtils2.error(logPrefix + "达到预设灵敏度,但广告view不可见,不触发功能 ");
                        }

                        //无论是否真实触发,在此时进行等待,直到3s后,需要摇动也该归0,重新等待用户摇动,接收下次摇动事件
                        postDelayed(() -> shakeStage = 0, 3000);
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils2.error(logPrefix + "陀螺仪监听发生异常 : " + e);
        }
    }
}
