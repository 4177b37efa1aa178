/*
 * The class is abstract but declares no abstract methods, so a subclass overrides only the
 * switches it wants to change. Every boolean defaults to true, and getAndroidId and getOAID return
 * "" unless overridden. DMConfig holds the instance that is in use.
 */
package com.bririvan.sdk.common.config;

public abstract class PermissionConfig {

    /**
     * 设置是否允许SDK使用sdk外写入或读取的能力。默认为true,true=可以使用，false=不可以使用。
     */
    public boolean isCanUseStorage() {
        return true;
    }

    /**
     * 设置是否允许SDK获取位置。默认为true,true=可以获取，false=不可以获取。
     */
    public boolean isCanGetLocation() {
        return true;
    }


    /**
     * 设置是否允许SDK获取安装列表。默认为true,true=可以获取，false=不可以获取。
     */
    public boolean isCanGetAppList() {
        return true;
    }

    /**
     * 设置是否允许SDK使用个性化推荐信息流。默认为true,true=可以使用，false=不可以使用。
     */
    public boolean isUsePersonalRecommend() {
        return true;
    }

    /**
     * 设置是否允许SDK获取androidID标识符。默认为true,true=可以使用，false=不可以使用。
     */
    public boolean isCanGetAndroidId() {
        return true;
    }

    /**
     * Returns "" unless a subclass supplies its own Android ID.
     */
    public String getAndroidId() {
        return "";
    }

    public boolean isCanGetOAID() {
        return true;
    }

    /**
     * 该接口三方可选择自行获取oaid 传入sdk使用
     */
    public String getOAID() {
        return "";
    }
}
