/*
 * Reuses FileProvider's file-sharing behavior unchanged under its own class name.
 */
package com.selvavio.open.util;

import androidx.core.content.FileProvider;

public class StarsProvider extends FileProvider {
}
