/*
 * Turns a string into its UTF-8 bytes written as Base64 without line breaks. Decryptor.decrypt
 * reverses it, and null or empty input gives "" both ways.
 */
package com.valnolix.ads.common.cryptor;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes values kept in the SDK's preferences (user agent, coordinates, OAID) as Base64;
 * Decryptor reads them back.
 */
public final class CoordinateDecryptor {
    private CoordinateDecryptor() {
    }

    public static String encrypt(String value) {
        // Empty input maps to "" rather than to an encoding of nothing, which matches how
        // Decryptor treats an empty value.
        if (value == null || value.isEmpty()) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
