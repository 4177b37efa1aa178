/*
 * Reward countdown text that caps the shown seconds at the configured duration. With durationMs
 * 15000 and 20 seconds left, it shows 15; at zero it shows the reward label.
 */
package com.valnolix.ads.core.ui.widget;

public final class TimeTextFormatter implements CountdownView.TextFormatter {
    public final int durationMs;

    public TimeTextFormatter(int durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public final String format(int seconds, int total) {
        if (seconds <= 0) {
            return "成功领取奖励｜跳过";
        }
        return "去体验" + Math.min(seconds, this.durationMs / 1000) + "秒即可立即领奖｜跳过";
    }
}
