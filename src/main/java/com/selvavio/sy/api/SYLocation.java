/*
 * Mutable holder for a location fix with plain getters and setters; every field is 0 until it is
 * set, so an instance that is never filled reads as latitude 0, longitude 0 and time 0.
 */
package com.selvavio.sy.api;

public class SYLocation {
    private double latitude;
    private double longitude;
    private long locationTime;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }
}
