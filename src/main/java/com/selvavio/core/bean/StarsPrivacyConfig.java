/*
 * The host app subclasses this and overrides only the permissions and values it is willing to
 * share. StarsCoreSdk holds the instance the app sets, and it is null until then.
 */
package com.selvavio.core.bean;

/**
 * What the host app lets the ad SDKs read from the device; the defaults allow nothing.
 */
public abstract class StarsPrivacyConfig {

    public boolean isCanUseLocation() {
        return false;
    }

    /**
     * Unless overridden, returns a new location of (0, 0) with time 0 on each call.
     */
    public StarsLocation getLocation() {
        return new StarsLocation(0, 0, 0);
    }

    public String[] getAppList() {
        return new String[0];
    }

    /**
     * The defaults return empty strings and an empty array rather than null. An override may still
     * return null, since nothing here enforces this.
     */
    public String getDevImei() {
        return "";
    }

    public String getOaid() {
        return "";
    }

    public String getAndroidId() {
        return "";
    }

    public boolean isCanUseAndroidId() {
        return false;
    }

    public boolean isCanUseAppList() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isCanUseOaid() {
        return false;
    }

    /**
     * A latitude, longitude and time that can't be changed after construction.
     */
    public static final class StarsLocation {
        private final double lat;
        private final double lon;
        private final long time;

        public StarsLocation(double lat, double lon, long time) {
            this.lat = lat;
            this.lon = lon;
            this.time = time;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public long getTime() {
            return time;
        }
    }
}
