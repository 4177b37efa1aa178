/*
 * Apps subclass this and override the flags and getters they want to grant. The base answers false
 * for every flag, empty strings for the id getters, a new empty list on each getApplist call and a
 * null location.
 */
package com.selvavio.sy.api;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app lets the SY SDK read from the device; the defaults allow nothing.
 */
public abstract class SYCustomController {
    public boolean isCanUseLocation() {
        return false;
    }

    public SYLocation getSYLocation() {
        return null;
    }

    public List getApplist() {
        return new ArrayList<>();
    }

    public String getImei() {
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

    public boolean isCanReadApplist() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isCanUseOaid() {
        return false;
    }
}
