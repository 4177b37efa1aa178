/*
 * Encrypts and decrypts strings with AES/GCM, building a fresh cipher for each call through
 * cipher. encrypt draws a new random IV for every message, and decrypt reads the same 12 bytes
 * back from the front of the decoded input, so the two layouts must stay in step. A wrong key or
 * altered text makes doFinal throw rather than return wrong text, since GCM checks its 128-bit
 * tag.
 */
package com.zenvero.advista.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-GCM for the log rows. The AES key is the SHA-256 of the key text (which may be empty);
 * the stored text is Base64 of a random 12-byte IV followed by the ciphertext and its tag.
 */
public final class AESGCM {
    private static final int IV_BYTES = 12;
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AESGCM() {
    }

    public static String encrypt(String key, String plain) throws Exception {
        byte[] iv = new byte[IV_BYTES];
        RANDOM.nextBytes(iv);
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
        byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_BYTES + sealed.length];
        System.arraycopy(iv, 0, out, 0, IV_BYTES);
        System.arraycopy(sealed, 0, out, IV_BYTES, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String cipherText) throws Exception {
        byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, java.util.Arrays.copyOf(in, IV_BYTES));
        // The ciphertext and tag start after the IV, e.g. a 40-byte input passes 28 bytes to
        // doFinal, 16 of them the tag, leaving 12 bytes of plain text.
        byte[] plain = cipher.doFinal(in, IV_BYTES, in.length - IV_BYTES);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(TAG_BITS, iv));
        return cipher;
    }
}
