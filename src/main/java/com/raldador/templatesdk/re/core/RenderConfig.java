/*
 * A plain holder for a render's requested width, height and device values; ComponentManager keeps
 * it as its config.
 */
package com.raldador.templatesdk.re.core;

import java.util.Map;

/** What a render was asked for: its size in dp and the device values. */
public class RenderConfig {
    public final int width;
    public final int height;
    public final Map<String, String> deviceMap;

    public RenderConfig(int width, int height, Map<String, String> deviceMap) {
        this.width = width;
        this.height = height;
        this.deviceMap = deviceMap;
    }
}
