/*
 * Builds reward countdown text: 5 becomes "5s｜跳过", while zero or below returns the fixed
 * reward-and-skip label.
 */
package com.valnolix.ads.core.ui.widget;

public final class CountdownFormatter implements CountdownView.TextFormatter {
    @Override
    public final String format(int seconds, int total) {
        if (seconds <= 0) {
            return "成功领取奖励｜跳过";
        }
        return seconds + "s｜跳过";
    }
}
