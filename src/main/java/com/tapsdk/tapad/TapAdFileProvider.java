package com.tapsdk.tapad;

import androidx.core.content.FileProvider;

/**
 * Hands a downloaded APK to the system installer as a content URI; a separate subclass lets the
 * manifest register this provider under its own name.
 */
public class TapAdFileProvider extends FileProvider {
}
