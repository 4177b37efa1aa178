/*
 * Holds shake-trigger parameters. The constructor takes the acceleration and the angle, and the
 * interval field time is always set to 3.
 */
package com.bririvan.sdk.platform.bean;

public class ShakeInfo {
    /**
     * 加速度
     */
    public float acceleratedSpeed;
    /**
     * 晃动角度
     */
    public int angle;
    /**
     * 时间间隔 默认3
     */
    public int time;

    public ShakeInfo(float acceleratedSpeed, int angle) {
        this.acceleratedSpeed = acceleratedSpeed;
        this.angle = angle;
        // No constructor parameter or setter changes this value, so it can only differ from 3
        // through direct writes to the public field.
        this.time = 3;
    }

    public float getAcceleratedSpeed() {
        return acceleratedSpeed;
    }

    public int getAngle() {
        return angle;
    }

    public int getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "ShakeInfo{" +
                "加速度值=" + acceleratedSpeed +
                ", 角度=" + angle +
                ", 时间间隔=" + time +
                '}';
    }
}
