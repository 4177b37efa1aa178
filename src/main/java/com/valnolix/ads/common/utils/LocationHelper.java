/*
 * Finds the newest last known location across enabled providers. It writes that location's
 * longitude and latitude, each encoded by CoordinateDecryptor, to the SDK preferences together
 * with the locale's country. It never asks for a fresh fix, so with no cached location nothing is
 * written and any earlier stored values stay.
 */
package com.valnolix.ads.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.valnolix.ads.common.cryptor.CoordinateDecryptor;
import com.valnolix.ads.core.ValnoLixAdSdk;

import java.util.Locale;

/**
 * Stores the last known coordinates (encoded) and the country code for the ad request. Reads
 * nothing without a location permission.
 */
public final class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public void init() {
        Context context = ValnoLixAdSdk.getAppContext();
        // Either the coarse or the fine permission is enough. Before ValnoLixAdSdk.init the
        // context is null, and the method returns at once.
        if (context == null
                || (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Compares fix times so the most recent provider wins. For example, a fix with
                // time 5000 beats one with time 3000, whichever provider reported it.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best == null) {
                return;
            }
            SpUtil.putString(context, "last_longitude_encode", CoordinateDecryptor.encrypt(String.valueOf(best.getLongitude())));
            SpUtil.putString(context, "last_latitude_encode", CoordinateDecryptor.encrypt(String.valueOf(best.getLatitude())));
            // The country comes from the default Locale, not from the coordinates, so it follows
            // the device's locale settings.
            SpUtil.putString(context, "last_country_code", Locale.getDefault().getCountry());
        } catch (SecurityException e) {
            // permission withdrawn meanwhile: nothing stored
        }
    }
}
