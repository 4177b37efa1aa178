/*
 * Reports the SDK version string and the init mode code.
 */
package com.bririvan.sdk.common.interfaces;

public interface ConfigInterface {

    String getSdkVersion();

    /**
     * 返回初始化模式
     */
    int getModeCode();
}
