/*
 * The permission config is kept in a static field, so calling setPermission on any instance
 * replaces it for the whole process.
 */
package com.bririvan.sdk.common.config;

public class DMConfig {



    public static PermissionConfig permissionConfig = new PermissionConfig() {};

    public DMConfig setPermission(PermissionConfig permissionConfig) {
        DMConfig.permissionConfig = permissionConfig;
        return this;
    }



    public PermissionConfig getPermissionConfig() {
        return permissionConfig;
    }
}
