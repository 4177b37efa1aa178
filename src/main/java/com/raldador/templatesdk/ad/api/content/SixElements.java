package com.raldador.templatesdk.ad.api.content;

/**
 * Six values describing the advertised app, each returned as a string.
 */
@SuppressWarnings("JavadocReference")
public interface SixElements {
    /**
     * @return 应用的名称
     */
    String getAppName();

    /**
     * @return 开发者的名称
     */
    String getAuthorName();

    /**
     * @return 应用市场版本号
     */
    String getAppVersionName();

    /**
     * @return 隐私政策url
     */
    String getPrivacyUrl();

    /**
     * @return 功能介绍url
     */
    String getAppFunctionUrl();

    /**
     * @return 系统权限url
     */
    String getAppPermissionUrl();
}
