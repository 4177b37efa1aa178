/*
 * Plain data holder for the advertised app's name, version, developer and policy links.
 */
package com.selvavio.model;

/**
 * The advertised app shown on the landing page.
 */
public class AppInfo2 {
    public String appName;
    public String version;
    public String developer;
    public String privacyUrl;
    public String permissionUrl;
}
