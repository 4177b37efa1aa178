/*
 * Returns the timeout from the loaded ConfigManager config, or 5000 when no config has been
 * loaded.
 */
package com.tapsdk.tapad;

/**
 * 时间工具类
 */

public final class TimeUtil {
    /**
     * 获取配置中的超时时间，未配置时为 5000
     * @return 超时时间
     */
    public static long getConfigTimeout() {
        ConfigManager config = ConfigManager.Holder.INSTANCE;
        ConfigInfoOuterClass.ConfigInfo configInfo = config.configInfo;
        if (configInfo != null) {
            // A loaded config's timeout is returned as is, even when it is 0.
            return configInfo.timeout;
        }

        return 5 * 1000;
    }
}
