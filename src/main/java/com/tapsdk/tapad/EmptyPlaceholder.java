package com.tapsdk.tapad;

/**
 * 空占位符
 */
public final class EmptyPlaceholder {
}
