/*
 * Process-wide static switches, one per ad format, read and written through static accessors; only
 * splash starts enabled. Reward and banner have setters, while interstitial, draw and splash can
 * only be read here.
 */
package unnamed;

public final class DebugConfig {
    public static boolean rewardEnabled = false;
    public static boolean interstitialEnabled = false;
    public static boolean bannerEnabled = false;
    public static boolean drawEnabled = false;
    /**
     * The single instance holds no state: every flag is static, so all callers share it.
     */
    public static final DebugConfig INSTANCE = new DebugConfig();
    public static boolean splashEnabled = true;

    public static boolean getRewardEnabled() {
        return rewardEnabled;
    }

    public static void setBannerEnabled(boolean enabled) {
        bannerEnabled = enabled;
    }

    public static void setRewardEnabled(boolean enabled) {
        rewardEnabled = enabled;
    }

    public static boolean getSplashEnabled() {
        return splashEnabled;
    }

    public static boolean getBannerEnabled() {
        return bannerEnabled;
    }

    public static boolean getInterstitialEnabled() {
        return interstitialEnabled;
    }

    public static boolean getDrawEnabled() {
        return drawEnabled;
    }
}
