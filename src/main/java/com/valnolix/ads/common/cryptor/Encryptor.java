/*
 * Hashes strings with MD5 into lowercase hex, used as one-way keys such as cache file names.
 * encrypt is only a second name for md5.
 */
package com.valnolix.ads.common.cryptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * One-way keys: the MD5 hex of a value (lowercase, 32 characters), stable and file-name safe.
 */
public final class Encryptor {
    private Encryptor() {
    }

    public static String md5(String value) {
        if (value == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // The mask makes the byte unsigned and %02x pads it, so every digest prints as 32
                // characters. For example, byte -1 becomes 255 and "ff", and byte 10 becomes "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The cache key and disk file name of a URL.
     */
    public static String encrypt(String value) {
        return md5(value);
    }
}
