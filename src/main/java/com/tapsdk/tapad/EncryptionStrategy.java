/*
 * Turns raw bytes into an encrypted string; an implementation may throw any exception.
 */
package com.tapsdk.tapad;

public interface EncryptionStrategy {
    String encrypt(byte[] data) throws Exception;
}
