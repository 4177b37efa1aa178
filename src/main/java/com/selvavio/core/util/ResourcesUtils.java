/*
 * Resolves resource ids by name through getIdentifier in the host app's package, so the SDK can
 * find layouts, views, drawables and strings that are merged into the app.
 */
package com.selvavio.core.util;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

/**
 * Looks the Stars SDKs' resources up by name at run time, in the app's package.
 */
public final class ResourcesUtils {
    private ResourcesUtils() {
    }

    public static int getViewId(Context context, String name) {
        return id(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return id(context, name, "drawable");
    }

    public static int getStringId(Context context, String name) {
        return id(context, name, "string");
    }

    /** The named layout, to inflate. */
    public static XmlPullParser getXmlPullParser(Context context, String layoutName) {
        return context.getResources().getLayout(id(context, layoutName, "layout"));
    }

    private static int id(Context context, String name, String type) {
        // Returns 0 when no such resource exists, and getLayout(0) then throws
        // Resources.NotFoundException.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
