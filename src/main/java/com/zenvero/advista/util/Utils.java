/*
 * Turns a throwable into text for logging; the PrintWriter autoflushes into a StringWriter, so
 * toString holds the whole trace.
 */
package com.zenvero.advista.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Utils {
    private Utils() {
    }

    /** The full stack trace, causes included, as printStackTrace writes it. */
    public static String getStackTraceString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer, true));
        return writer.toString();
    }
}
