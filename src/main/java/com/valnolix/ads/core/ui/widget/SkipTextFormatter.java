/*
 * Formats skip text: 3 seconds gives "3s跳过", while zero or below shows only "跳过".
 */
package com.valnolix.ads.core.ui.widget;

public final class SkipTextFormatter implements CountdownView.TextFormatter {
    public SkipTextFormatter() {
    }

    public SkipTextFormatter(int ignored) {
        this();
    }

    @Override
    public final String format(int seconds, int total) {
        if (seconds <= 0) {
            return "跳过";
        }
        return seconds + "s跳过";
    }
}
