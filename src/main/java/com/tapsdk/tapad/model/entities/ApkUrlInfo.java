/*
 * Holds one APK download URL, an element of AppInfo.apkUrls.
 */
package com.tapsdk.tapad.model.entities;

public class ApkUrlInfo {
    public String url;
}
