/*
 * Wires a server-supplied Shake configuration into two sensor listeners held by one process-wide
 * instance: a linear-acceleration ShakeListener and a gyroscope TwistListener. start builds and
 * configures both and stores them in public fields. registerSensors must come after start, because
 * it only registers whatever those fields hold, and stop detaches them. A gyroscope trigger is
 * routed through dispatchResult, which reports the peak acceleration the ShakeListener has
 * recorded, so both listeners answer to the caller's one callback. Each start call replaces the
 * stored pair, and stop only reaches the most recent one.
 */
package com.seldenix.ssp.ad.core.features;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.seldenix.ssp.ad.bean.Shake;
import com.seldenix.ssp.ad.core.log.AdErrorLog;
import com.seldenix.ssp.ad.core.log.AdLogger;
import com.seldenix.ssp.ad.function.ValueConsumer;
import com.seldenix.ssp.ad.utils.AdDebugLog;

import java.util.HashMap;
import java.util.Map;

public final class FeatureManager
{
  public String TAG = "FeatureManager";
  public ShakeListener accelerometerListener;//加速度
  public TwistListener twistListener;//旋转角度

  public static FeatureManager getInstance()
  {
    return INSTANCE;
  }

  /**
   * Does nothing for a null config. Shake.operationTime is scaled by 1000 for both listeners, so 2
   * becomes 2000 ms. The direction is shifted by one, so a server value of 0, 1 or 2 becomes 1, 2
   * or 3 in TwistListener, which selects its single-sample, two-way swing or three-swing rule.
   */
  public final void start(Context context, Shake shake, ValueConsumer<Map<String, String>> callback)
  {
    if (shake == null) {
      return;
    }
    AdDebugLog.debug("ADallianceLog",TAG + " acceleration " + shake.acceleration + " rotationAngle " + shake.rotationAngle + " minRotationAngle " + shake.minRotationAngle + " operationTime " + shake.operationTime + " direction " + shake.direction);

    ShakeListener.ShakeListenerBuilder builder = ShakeListener.newBuilder(context);
    // The acceleration threshold is floored at 1.0, so a configured 0.3 is applied as 1.0.
    ShakeListener.setAccelerationThreshold(builder.listener, Math.max(shake.acceleration, 1.0D));
    ShakeListener.setTimeThreshold(builder.listener, shake.operationTime * 1000.0);
    ShakeListener.setDirections(builder.listener, shake.direction + 1);
    // The ShakeListener reports straight to the caller's callback, unlike the TwistListener below.
    ShakeListener.setShakeCallback(builder.listener, callback);
    AdDebugLog.debug("ShakeListener", String.format("ShakeListener 加速度配置参数: \n" +
        "  > 加速度 (acceleration): %.2f°\n" +
        "  > 操作时间限制 (operationTime): %.0f ms\n" +
        "  > 方向 (direction): %d (服务器下发值+1)",
        ShakeListener.getAccelerationThreshold(builder.listener),
        ShakeListener.getTimeThreshold(builder.listener),
        ShakeListener.getDirections(builder.listener)));
    accelerometerListener = builder.listener;

    // 初始化陀螺仪监听器
    TwistListener.ListenerHolder gyroBuilder = TwistListener.create(context);
    TwistListener.setRotationAngle(gyroBuilder.twistListener, shake.rotationAngle);

    TwistListener.setMinRotationAngle(gyroBuilder.twistListener, shake.minRotationAngle);

    TwistListener.setOperationTime(gyroBuilder.twistListener, shake.operationTime * 1000.0);

    TwistListener.setDirection(gyroBuilder.twistListener, shake.direction + 1);
    if (gyroBuilder.twistListener != null) {
      AdDebugLog.debug(TWIST_TAG,String.format("TwistListener 角度配置参数: \n" +
                      "  > 触发角度阈值 (rotationAngle): %.2f°\n" +
                      "  > 最小有效角度 (minRotationAngle): %.2f°\n" +
                      "  > 操作时间限制 (operationTime): %.0f ms\n" +
                      "  > 方向 (direction): %d (服务器下发值+1)",
              TwistListener.getRotationAngle(gyroBuilder.twistListener),
              TwistListener.getMinRotationAngle(gyroBuilder.twistListener),
              TwistListener.getOperationTime(gyroBuilder.twistListener),
              TwistListener.getDirection(gyroBuilder.twistListener)));
    }
    // The gyroscope trigger's own result is discarded; dispatchResult builds the payload from the
    // accelerometer listener instead.
    TwistListener.setCallback(gyroBuilder.twistListener,
        (ValueConsumer<Map<String, String>>) result -> dispatchResult(callback, result));

    twistListener = gyroBuilder.twistListener;
  }

  /**
   * Reports the peak x, y and z acceleration scaled by 100 and rounded, so maxX 0.1234 becomes
   * "12". It then resets the ShakeListener so the next trigger starts from zero. Without a
   * ShakeListener the callback receives null.
   */
  private  void dispatchResult(ValueConsumer<Map<String, String>> callback, Map<String, String> result) {
    if (accelerometerListener != null) {
      Map<String,String> accelerometerData = new HashMap<>();
      accelerometerData.put("x", String.valueOf(Math.round(accelerometerListener.maxX * 100)));
      accelerometerData.put("y", String.valueOf(Math.round(accelerometerListener.maxY * 100)));
      accelerometerData.put("z", String.valueOf(Math.round(accelerometerListener.maxZ * 100)));
      accelerometerListener.reset(); // 使用完后重置
      callback.accept(accelerometerData);
    } else {
      callback.accept(null);
    }
  }
  /**
   * Registers each held listener at SENSOR_DELAY_NORMAL, fetching a SensorManager from the
   * listener's context when it has none, as after TwistListener.unregister cleared it. Each
   * listener has its own try block, so a failure on one sensor is logged under code 004 and the
   * other is still registered.
   */
  public final void registerSensors() {
    try {
      if (accelerometerListener != null) {
        ShakeListener listener = accelerometerListener;
        try {
          if (listener.sensorManager == null) {
            listener.sensorManager = (SensorManager) listener.context.getSystemService(Context.SENSOR_SERVICE);
          }
          listener.sensorManager.registerListener(listener,
              listener.sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION), SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception exception) {
          AdErrorLog errorLog = AdErrorLog.createErrorLog(exception, "004", "ShakeListener 001: ");
          AdLogger.getInstance().push(errorLog);
        }
      }

      if (twistListener != null) {
        TwistListener listener = twistListener;
        try {
          if (listener.sensorManager == null) {
            listener.sensorManager = (SensorManager) listener.context.getSystemService(Context.SENSOR_SERVICE);
          }
          listener.sensorManager.registerListener(listener,
              listener.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception exception) {
          AdErrorLog errorLog = AdErrorLog.createErrorLog(exception, "004", "TwistListener 001: ");
          AdLogger.getInstance().push(errorLog);
        }
      }
    } catch (Exception e) {
      AdErrorLog errorLog = AdErrorLog.createErrorLog(e, "004", "FeatureManager 001: ");
      AdLogger.getInstance().push(errorLog);
    }
  }
  /**
   * Detaches whichever listeners are held; the fields keep the objects, so a later registerSensors
   * can reattach the same ones.
   */
  public final void stop()
  {
    if (accelerometerListener != null)
    {
      accelerometerListener.unregister();
    }
    if (twistListener != null)
    {
      twistListener.unregister();
    }
   }
  private static final String TWIST_TAG = "ShakeListener TwistListener";
  /**
   * Eagerly created single instance returned by getInstance.
   */
  private static final FeatureManager INSTANCE = new FeatureManager();
}
