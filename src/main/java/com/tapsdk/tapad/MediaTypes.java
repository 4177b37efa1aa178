/*
 * Shared OkHttp media types for protobuf and UTF-8 plain-text request bodies.
 */
package com.tapsdk.tapad;

import okhttp3.MediaType;

public final class MediaTypes {
    public static final MediaType PROTOBUF = MediaType.get("application/x-protobuf");
    public static final MediaType TEXT = MediaType.get("text/plain; charset=utf-8");
}
