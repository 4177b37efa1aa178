/*
 * Singleton AES-CBC codec whose key, IV and charset are read once from system properties when the
 * single instance is built, so properties set later have no effect. encrypt turns text into Base64
 * ciphertext with no line breaks, and decrypt reverses it. Both wrap any failure, such as a bad
 * key length, malformed Base64 or wrong padding, in IllegalStateException.
 */
package com.tosin.sdk.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AesCbcCompanion;
import unnamed.SecretKeyInitializer;

/**
 * AES-CBC (PKCS5 padding) of the server protocol: request bodies and the init and position
 * payloads. The ciphertext travels as Base64 text. Settings (system properties, shared with the
 * stand-in server): tosin.aes.key (16, 24 or 32 bytes in the charset), tosin.aes.iv (16 bytes),
 * tosin.aes.charset (the text encoding of key, IV and plain text).
 */
public final class AesCbcEncryptor {
    public static final AesCbcCompanion Companion = new AesCbcCompanion();
    private static volatile AesCbcEncryptor instance;

    private final String fixedKey = System.getProperty("tosin.aes.key", "TosinAdServerKey");
    private final String iv = System.getProperty("tosin.aes.iv", "TosinAdServerIv0");
    private final String charset = System.getProperty("tosin.aes.charset", "UTF-8");
    private final String aesAlgorithm = "AES";
    /**
     * Field initializers run in order, so this runs after the key, IV, charset and algorithm
     * fields are set, and the getters it can reach return them.
     */
    private final SecretKeySpec key = new SecretKeyInitializer(this).invoke();

    public static AesCbcEncryptor getInstance() {
        // Double-checked locking: volatile makes the fully built instance visible to threads that
        // skip the lock.
        if (instance == null) {
            synchronized (AesCbcEncryptor.class) {
                if (instance == null) {
                    instance = new AesCbcEncryptor();
                }
            }
        }
        return instance;
    }

    public String getFixedKey() { return fixedKey; }
    public String getCharset() { return charset; }
    public String getAesAlgorithm() { return aesAlgorithm; }

    public String encrypt(String plain) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(Charset.forName(charset)));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed: " + e.getMessage(), e);
        }
    }

    public String decrypt(String base64) {
        try {
            // Whitespace around the text is trimmed before Base64 decoding, so input with a
            // trailing newline still decodes.
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(base64.trim(), Base64.NO_WRAP));
            return new String(out, Charset.forName(charset));
        } catch (Exception e) {
            throw new IllegalStateException("decrypt failed: " + e.getMessage(), e);
        }
    }

    private Cipher cipher(int mode) throws Exception {
        // A fresh Cipher on each call, since Cipher objects are not thread-safe and this instance
        // is shared.
        Cipher cipher = Cipher.getInstance(aesAlgorithm + "/CBC/PKCS5Padding");
        // The IV must be 16 bytes in the charset, or init throws, and that surfaces as the
        // IllegalStateException of encrypt or decrypt.
        cipher.init(mode, key, new IvParameterSpec(iv.getBytes(Charset.forName(charset))));
        return cipher;
    }
}
