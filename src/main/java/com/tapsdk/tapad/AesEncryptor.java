/*
 * Encrypts request bodies for the interceptor and can reverse the format it produces, using a key
 * built from the UTF-8 bytes of a string.
 */
package com.tapsdk.tapad;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request-body encryption: AES/CBC/PKCS5 with a random IV; the text sent is Base64 of IV then
 * cipher text.
 */
public final class AesEncryptor implements EncryptionStrategy {
    private final SecretKeySpec key;

    public AesEncryptor(String key) {
        // The string must be 16, 24 or 32 bytes in UTF-8, or cipher.init throws in both encrypt
        // and decrypt.
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    @Override
    public String encrypt(byte[] data) throws Exception {
        // A fresh random IV on every call means the same body encrypts to different text each
        // time.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(data);
        // copyOf makes the array at full length with the IV in front, and the cipher text is
        // copied in after it. For example, 20 input bytes pad to 32, giving 48 bytes before
        // Base64.
        byte[] out = Arrays.copyOf(iv, 16 + body.length);
        System.arraycopy(body, 0, out, 16, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public byte[] decrypt(String text) throws Exception {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 decoded bytes are the IV. A decoded input shorter than 16 bytes throws
        // here.
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
        return cipher.doFinal(in, 16, in.length - 16);
    }
}
