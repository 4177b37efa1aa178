/*
 * Detects a twist gesture from gyroscope events, fires its callback once and then resets. With
 * direction above 1, onSensorChanged splits rotation of the strongest axis into signed swing
 * segments. It passes segments of at least minRotationAngle to recordSwing and flags a shake once
 * their summed size reaches rotationAngle with both directions seen. Otherwise computeRotation
 * turns each sample into one angle checked against rotationAngle. Either way, the callback waits
 * for an event at least operationTime ms after the first qualifying movement. Thresholds come from
 * the static setters, and ListenerHolder supplies the instance with its context.
 */
package com.seldenix.ssp.ad.core.features;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.seldenix.ssp.ad.core.log.AdErrorLog;
import com.seldenix.ssp.ad.core.log.AdLogger;
import com.seldenix.ssp.ad.function.ValueConsumer;
import com.seldenix.ssp.ad.utils.AdDebugLog;

import java.util.Map;

public final class TwistListener implements SensorEventListener
{
    private static final String TWIST_TAG = "ShakeListener TwistListener";
    /**
     * Degrees. In swing mode it is compared against the summed segment angles; in the other mode
     * it is compared against each sample's computeRotation value.
     */
    public double rotationAngle = 25.0D;//触发角度阈值
    /**
     * Degrees; swing segments smaller than this are dropped and not counted.
     */
    public double minRotationAngle = 5.0D;//最小有效角度
    /**
     * Milliseconds that must pass from the first qualifying movement before the callback fires.
     */
    public double operationTime = 2000.0D;//操作时间限制
    /**
     * Values 2 and 3 select swing mode with its two rules; 1 or less uses computeRotation.
     */
    public int direction = 0;//方向配置
    Context context;
    public SensorManager sensorManager;
    private ValueConsumer<Map<String, String>> callback;
    private float[] quaternion = new float[4];
    /**
     * Set once the angle rule is met; the callback still waits for operationTime.
     */
    private boolean shakeDetected;
    /**
     * Wall-clock time of the first recorded swing or the first over-threshold sample; 0 means not
     * started, which also blocks the callback.
     */
    private long startTimestamp;
    /**
     * Nanosecond event time of the previous sample in swing mode; 0 means the next sample only
     * seeds it.
     */
    private long lastGyroTimestamp = 0L;

    private float accumulatedAngle = 0f;//单次转动分段角度累计值
    private int directionCount = 0;//摇一摇方向累计次数
    private float totalAngle = 0f;//摇一摇的累计总角度
    private float lastAngle = 0f;//当前方向最后分段累计角度


    /**
     * Starts IDLE and takes the sign of each moving sample; it becomes STABLE after a quiet spell,
     * which closes the open segment.
     */
    private  MotionState motionState = MotionState.IDLE;//消除抖动累计角度变量
    /**
     * Milliseconds of samples at or under 0.5 degrees needed before a moving state closes its
     * segment.
     */
    private static final long STABLE_TIME_THRESHOLD = 100; //抖动时间阈值
    /**
     * Wall-clock time of the last sample that moved more than 0.5 degrees.
     */
    private long lastMotionTime = 0L;//实时时间



    /**
     * Timestamp of the previous sample in computeRotation mode; 0 makes the next call only store
     * it and return 0.
     */
    private float lastSensorTimestamp;
    /**
     * Low-pass filtered angular velocity: each axis keeps 0.8 of the new reading and 0.2 of its
     * previous value.
     */
    private float filteredX;
    private float filteredY;
    private float filteredZ;

    public static double getRotationAngle(TwistListener twistlistener) {
        return twistlistener.rotationAngle;
    }

    public static double getMinRotationAngle(TwistListener twistlistener) {
        return twistlistener.minRotationAngle;
    }

    public static double getOperationTime(TwistListener twistlistener) {
        return twistlistener.operationTime;
    }

    /**
     * Each setter returns the value it stores.
     */
    public static double setRotationAngle(TwistListener twistlistener, double value)
    {
        twistlistener.rotationAngle = value;
        return value;
    }

    public static double setMinRotationAngle(TwistListener twistlistener, double value)
    {
        twistlistener.minRotationAngle = value;
        return value;
    }

    public static double setOperationTime(TwistListener twistlistener, double value)
    {
        twistlistener.operationTime = value;
        return value;
    }

    public static int setDirection(TwistListener twistlistener, int value)
    {
        twistlistener.direction = value;
        return value;
    }

    /**
     * Clears detection progress and timing for both modes but keeps thresholds, direction, context
     * and callback, so the same listener can detect again after firing or being unregistered.
     */
    public void reset() {
        AdDebugLog.debug(TWIST_TAG, ">>>> 摇一摇重置状态");
        shakeDetected = false;

        startTimestamp = 0L;
        lastSensorTimestamp = 0.0F;
        quaternion = new float[4];
        filteredZ = 0.0F;
        filteredY = 0.0F;
        filteredX = 0.0F;

        totalAngle = 0f;
        directionCount = 0;
        accumulatedAngle = 0f;
        lastAngle = 0f;
        lastGyroTimestamp = 0;
        motionState = MotionState.IDLE;
        lastMotionTime = 0;
        hasPositiveSwing = false;
        hasNegativeSwing = false;
    }

    public static Context setContext(TwistListener twistlistener, Context ctx)
    {
        twistlistener.context = ctx;
        return ctx;
    }

    public static ValueConsumer setCallback(TwistListener twistlistener, ValueConsumer consumer)
    {
        twistlistener.callback = consumer;
        return consumer;
    }

    /**
     * The byte argument only selects the public holder constructor and is ignored.
     */
    public static ListenerHolder create(Context ctx)
    {
        return new ListenerHolder(ctx, (byte)0);
    }

    public enum MotionState {
        IDLE,           // 空闲状态
        MOVING_POSITIVE,  // 正方向移动
        MOVING_NEGATIVE,  // 反方向移动
        STABLE          // 稳定状态
    }

    /**
     * In swing mode, both direction 2 and direction 3 need both flags set before detecting.
     */
    private boolean hasPositiveSwing = false;   // 是否有正方向摆动
    private boolean hasNegativeSwing = false;   // 是否有反方向摆动

    //每次到达最小有效角度，则开始计算
    private void recordSwing(float totalAngle, MotionState state) {

        // Adds one closed segment to the totals. The parameter totalAngle shadows the field, so
        // this.totalAngle is the running sum. A negative segment of -12.4 degrees adds 12.4 to the
        // sum, counts one more swing and sets the negative flag.
        AdDebugLog.debug(TWIST_TAG," 当前方向最终累积角度 = " + String.format("%.2f", totalAngle));
        if (Math.abs(totalAngle) < minRotationAngle){
            AdDebugLog.debug(TWIST_TAG,"分段角度不足 " + minRotationAngle +"，不计入统计: "  +  String.format("%.2f", Math.abs(totalAngle)));
            return;
        }

        int swingCount = classifySwing(Math.abs(totalAngle));
        directionCount += swingCount;
        this.totalAngle += Math.abs(totalAngle);
        lastAngle = Math.abs(totalAngle);

        // ========== 方向校验逻辑 ==========
        // 记录当前有效摆动的方向
        if (state == MotionState.MOVING_POSITIVE) {
            hasPositiveSwing = true;
        } else {
            hasNegativeSwing = true;
        }

        AdDebugLog.debug(TWIST_TAG,String.format("累计总角度=%.2f, 方向累计次数=%d",this.totalAngle, directionCount));

        // The first recorded swing starts the operationTime clock; later swings leave it unchanged
        // until reset.
        if(startTimestamp == 0) {
            startTimestamp = System.currentTimeMillis();
            AdDebugLog.debug("ADallianceLog",TWIST_TAG + " 摇一摇 角度 开始时间 twistStartTimestamp   ---> " + startTimestamp);
        }
    }

    /**
     * Returns 1 for any segment of at least minRotationAngle, so each kept segment counts as one
     * swing.
     */
    private int classifySwing(float swingAngle) {
        if (swingAngle < minRotationAngle) return 0;
        return 1; // 摆动一次返回1
    }

    /**
     * Returns one sample's rotation in degrees divided by 5. It returns 0 for the first sample
     * after a reset or on any exception, and the caller treats 0 as no reading.
     */
    private float computeRotation(SensorEvent sensorevent) {
        try {
            final float EPSILON = 1.0E-9F;

            if (lastSensorTimestamp != 0.0F) {
                // Event timestamps are nanoseconds, so the 1e-9 factor gives seconds; two samples
                // 20 ms apart give dt 0.02.
                float dt = (sensorevent.timestamp - lastSensorTimestamp) * EPSILON;
                lastSensorTimestamp = sensorevent.timestamp;
                float values[] = sensorevent.values;
                float rawX = values[0];
                float rawY = values[1];
                float rawZ = values[2];

                float alpha = 0.8F;
                filteredX = alpha * rawX + (1F - alpha) * filteredX;
                filteredY = alpha * rawY + (1F - alpha) * filteredY;
                filteredZ = alpha * rawZ + (1F - alpha) * filteredZ;

                // 归一化只作用于旋转轴，不回写滤波值
                float axisX = filteredX;
                float axisY = filteredY;
                float axisZ = filteredZ;

                // w is the angular speed in rad/s. The axis is normalised only above 5120, so
                // below that the filtered values go into the quaternion as they are.
                float w = (float) Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);
                if (w > 5120.0F) {
                    axisX /= w;
                    axisY /= w;
                    axisZ /= w;
                }

                double halfTheta = w * dt / 2.0F;
                float sinHalfTheta = (float) Math.sin(halfTheta);
                float cosHalfTheta = (float) Math.cos(halfTheta);

                quaternion[0] = axisX * sinHalfTheta;
                quaternion[1] = axisY * sinHalfTheta;
                quaternion[2] = axisZ * sinHalfTheta;
                quaternion[3] = cosHalfTheta;

                // acos(cos(x)) gives back halfTheta for values up to pi, so this is w*dt in
                // degrees. For example, 3 rad/s over 0.02 s gives 0.06 rad, which is 3.44 degrees
                // and is returned as 0.69. The result lies between 0 and 72, so a rotationAngle of
                // 72 or more is never exceeded here.
                double rotationAngle = Math.acos(cosHalfTheta) * 2.0D * 180.0D / Math.PI;
                return (float) rotationAngle / 5.0F;
            } else {
                lastSensorTimestamp = sensorevent.timestamp;
            }
        } catch (Exception e) {
            // 忽略异常
        }

        return 0.0F;
    }

    /**
     * Detaches from the SensorManager and drops it, so FeatureManager.registerSensors fetches a
     * fresh one next time. It then resets so a re-registered listener starts from zero.
     */
    public void unregister() {
        try {
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
                sensorManager = null;
            }
            reset();
        } catch (Exception exception) {
            AdErrorLog errorLog = AdErrorLog.createErrorLog(exception, "004", "ShakeListener 002: ");
            AdLogger.getInstance().push(errorLog);
        }
    }

    public static int getDirection(TwistListener twistlistener) {
        return twistlistener.direction;
    }

    /**
     * Accuracy changes do not affect detection.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {

        // Events from any sensor other than the gyroscope are ignored.
        if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
            return;
        }

        if(direction > 1) { // 按摆动方向分段累计角度

            long timestamp = event.timestamp;
            if (lastGyroTimestamp == 0) {
                lastGyroTimestamp = timestamp;
            } else {
                // Seconds since the previous sample, from nanosecond timestamps.
                float deltaTime = (timestamp - lastGyroTimestamp) * 1e-9f;
                lastGyroTimestamp = timestamp;

                // 取角速度绝对值最大的轴
                float mainAxisValue = event.values[0];
                if (Math.abs(event.values[1]) > Math.abs(mainAxisValue)) {
                    mainAxisValue = event.values[1];
                }
                if (Math.abs(event.values[2]) > Math.abs(mainAxisValue)) {
                    mainAxisValue = event.values[2];
                }

                // 微运动角度
                float deltaAngle = (float) Math.toDegrees(mainAxisValue * deltaTime);
                float absAngle = Math.abs(deltaAngle);
                long currentTime = System.currentTimeMillis();

                // 判断运动状态
                if (absAngle > 0.5f) {
                    lastMotionTime = currentTime;
                    MotionState currentDirection = (deltaAngle > 0) ? MotionState.MOVING_POSITIVE : MotionState.MOVING_NEGATIVE;

                    // 情况1：从空闲/稳定状态开始运动
                    accumulatedAngle += deltaAngle;
                    AdDebugLog.debug(TWIST_TAG," 累积角度 = " +  String.format("%.2f", accumulatedAngle));

                    // A first moving sample only sets the direction; a sample in the same
                    // direction just keeps adding to accumulatedAngle.
                    if (motionState == MotionState.IDLE || motionState == MotionState.STABLE) {
                        motionState = currentDirection;
                    }
                    // 情况2：从一个方向运动转向另一个方向
                    else if (motionState != currentDirection) {

                        // 当方向改变时，记录之前方向累积的角度
                        float totalDirectrionAngle = accumulatedAngle - deltaAngle;
                        // The reversing sample was already added, so it is subtracted to get the
                        // finished segment. Ten samples of +2.29 and then one of -2.29 leave
                        // accumulatedAngle at 20.61, and 20.61 minus -2.29 gives 22.9 for the
                        // positive segment.
                        if (Math.abs(totalDirectrionAngle) >= minRotationAngle){
                            recordSwing(totalDirectrionAngle, motionState);

                        } else {
                            AdDebugLog.debug(TWIST_TAG,"分段角度不足 " + minRotationAngle +"，不计入统计: "  +  String.format("%.2f", totalDirectrionAngle));
                        }

                        accumulatedAngle = deltaAngle; // 启一个新方向，累积角度
                        motionState = currentDirection;
                    }
                }else if (currentTime - lastMotionTime > STABLE_TIME_THRESHOLD ) {
                    // 角度变化很小且持续超过阈值时间
                    // 只有在运动状态时才考虑进入稳定状态
                    if (motionState != MotionState.STABLE && motionState != MotionState.IDLE) {
                        // 重置累积值
                        float totalDirectrionAngle  = accumulatedAngle;
                        accumulatedAngle = 0;

                        // A pause longer than 100 ms closes the open segment the same way a
                        // reversal does, so one swing followed by holding still is still counted.
                        if (Math.abs(totalDirectrionAngle) >= minRotationAngle) {
                            recordSwing(totalDirectrionAngle, motionState);
                        }else {
                            AdDebugLog.debug(TWIST_TAG,"分段角度不足 " + minRotationAngle +"，不计入统计: "  +  String.format("%.2f", totalDirectrionAngle));
                        }

                        // 进入稳定状态
                        motionState = MotionState.STABLE;
                    }
                }

                // Runs only until detection; later swings still accumulate but no longer change
                // the outcome. With rotationAngle 25, swings of 22.9 and 10 degrees in opposite
                // directions sum to 32.9, which is enough for direction 2. Direction 3 also needs
                // a third swing, and direction values above 3 never detect here.
                if (!shakeDetected) {
                    // 检查是否有正反向摆动
                    if(totalAngle >= rotationAngle){
                        if (direction ==2){
                            if (hasPositiveSwing && hasNegativeSwing ) {
                                shakeDetected = true;
                            }
                        } else if (direction ==3){
                            if (hasPositiveSwing && hasNegativeSwing && directionCount >= 3) {
                                shakeDetected = true;
                            }
                        }
                    }
                }
            }

        } else {
            // Single-sample mode: the first sample whose computeRotation value exceeds
            // rotationAngle marks detection and starts the clock; values are not summed across
            // samples.
            double angle = computeRotation(event);
            if (angle != 0.0D) {
                if (angle > rotationAngle) {
                    if (!shakeDetected) {
                        shakeDetected = true;
                        startTimestamp = System.currentTimeMillis();
                        AdDebugLog.debug("ADallianceLog",TWIST_TAG + " 摇一摇角度度开始时间 twistStartTimestamp   ---> " + startTimestamp);
                    }

                }
            }
        }

        // Checked on every gyroscope event, so the callback fires on the first event at least
        // operationTime after startTimestamp. For example, it fires 2000 ms after the first
        // recorded swing even if detection happened at 800 ms.
        if(shakeDetected && startTimestamp != 0) {
            long elapsed = System.currentTimeMillis() - startTimestamp;

            if (elapsed >= operationTime) {
                // 触发后输出信息
                AdDebugLog.debug(TWIST_TAG,">>>> 摇一摇成功触发! <<<<" +
                        " 耗时: " + elapsed + "ms" +
                        " (限制: " + operationTime + "ms) \n" +
                        "( rotationAngle: " + rotationAngle + ") \n" +
                        "( minRotationAngle: " + minRotationAngle + ") \n" +
                        "( 方向: " + direction + ") \n" +
                        "( 累计总角度: " + totalAngle + ") \n" +
                        "( 累计方向: " + directionCount + ")");

                if (callback != null) {
                    // The callback receives null; FeatureManager wraps it so its caller gets
                    // accelerometer peaks instead.
                    callback.accept(null);
                    AdDebugLog.debug(TWIST_TAG,">>>> 摇一摇回调触发成功");
                }
                // Resetting right after firing clears shakeDetected and startTimestamp, so the
                // callback fires once per detected gesture.
                reset();
            }
        }
    }

    /**
     * Creates a fresh TwistListener and attaches the context; FeatureManager reads the instance
     * from the package-visible field.
     */
    public static final class ListenerHolder {

        public ListenerHolder(Context ctx, byte ignored)
        {
            this(ctx);
        }

        private ListenerHolder(Context ctx)
        {
            // The field is still null when the constructor body runs, so each holder gets a new
            // listener.
            if (twistListener == null)
            {
                twistListener = new TwistListener();
            }
            setContext(twistListener, ctx);
        }

        TwistListener twistListener;

    }
}
