/*
 * Reverses CoordinateDecryptor.encrypt: it decodes NO_WRAP Base64 and reads the bytes as UTF-8, so
 * stored coordinates and the user agent come back as the strings they were.
 */
package com.valnolix.ads.common.cryptor;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads back a value encoded by CoordinateDecryptor. An empty or unreadable value gives "".
 */
public final class Decryptor {
    private Decryptor() {
    }

    public static String decrypt(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
