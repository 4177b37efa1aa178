/*
 * A static log gated by one global level, with the levels ordered ALL, DEBUG, ERROR, OFF. A
 * message prints when the current level's ordinal is at most the message's level, so ERROR passes
 * errors and drops debug output.
 */
package com.raldador.templatesdk.re.core;

import android.util.Log;

/** The renderer's log. */
public final class Logger {
    public enum LogLevel { ALL, DEBUG, ERROR, OFF }

    /**
     * The OFF default silences both debug and error until setLevel changes it.
     */
    private static LogLevel level = LogLevel.OFF;

    private Logger() {
    }

    public static void setLevel(LogLevel logLevel) {
        level = logLevel;
    }

    public static void debug(String msg) {
        if (level.ordinal() <= LogLevel.DEBUG.ordinal()) Log.d("TemplateRender", msg);
    }

    public static void error(String msg, Throwable t) {
        if (level.ordinal() <= LogLevel.ERROR.ordinal()) Log.e("TemplateRender", msg, t);
    }
}
