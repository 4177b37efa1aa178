/*
 * Supplies the SY SDK with privacy permissions and device data taken from the core SDK's privacy
 * config. Each method looks the config up again on every call, so changes to it are seen by the
 * next SDK query. When the config is null every permission check returns false, every identifier
 * is an empty string, the app list is empty and the location has zero latitude, longitude and
 * time.
 */
package ads.adapter;

import com.selvavio.core.StarsCoreSdk;
import com.selvavio.sy.api.SYCustomController;
import com.selvavio.sy.api.SYLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义隐私配置信息
 */
public final class PrivacyController extends SYCustomController {

    @Override
    public boolean isCanUseLocation() {
        if (StarsCoreSdk.getInstance().getPrivacyConfig() == null) {
            return false;
        }
        // Returns the config's own flag once a config exists.
        return StarsCoreSdk.getInstance().getPrivacyConfig().isCanUseLocation();
    }

    @Override
    public SYLocation getSYLocation() {
        SYLocation location = new SYLocation();
        if (StarsCoreSdk.getInstance().getPrivacyConfig() == null) {
            // With no config, zero coordinates and time are returned instead of null.
            location.setLatitude(0);
            location.setLongitude(0);
            location.setLocationTime(0);
        } else {
            // Latitude, longitude and time all come from the config's location object, read again
            // for each field.
            location.setLatitude(StarsCoreSdk.getInstance().getPrivacyConfig().getLocation().getLat());
            location.setLongitude(StarsCoreSdk.getInstance().getPrivacyConfig().getLocation().getLon());
            location.setLocationTime(StarsCoreSdk.getInstance().getPrivacyConfig().getLocation().getTime());
        }
        return location;
    }

    @Override
    public List getApplist() {
        if (StarsCoreSdk.getInstance().getPrivacyConfig() == null) {
            // A new empty list is returned rather than null when no config exists.
            return new ArrayList<>();
        }
        // Arrays.asList wraps the config's array in a fixed-size list view.
        return Arrays.asList(StarsCoreSdk.getInstance().getPrivacyConfig().getAppList());
    }

    @Override
    public String getImei() {
        if (StarsCoreSdk.getInstance().getPrivacyConfig() == null) {
            return "";
        }
        return StarsCoreSdk.getInstance().getPrivacyConfig().getDevImei();
    }

    @Override
    public String getOaid() {
        if (StarsCoreSdk.getInstance().getPrivacyConfig() == null) {
            return "";
        }
        return StarsCoreSdk.getInstance().getPrivacyConfig().getOaid();
    }

    @Override
    public boolean isCanUseAndroidId() {
        if (StarsCoreSdk.getInstance().getPrivacyConfig() == null) {
            return false;
        }
        return StarsCoreSdk.getInstance().getPrivacyConfig().isCanUseAndroidId();
    }

    @Override
    public boolean isCanReadApplist() {
        if (StarsCoreSdk.getInstance().getPrivacyConfig() == null) {
            return false;
        }
        // The SDK's app list read permission is taken from the config's isCanUseAppList flag.
        return StarsCoreSdk.getInstance().getPrivacyConfig().isCanUseAppList();
    }

    @Override
    public String getAndroidId() {
        if (StarsCoreSdk.getInstance().getPrivacyConfig() == null) {
            return "";
        }
        return StarsCoreSdk.getInstance().getPrivacyConfig().getAndroidId();
    }

    @Override
    public boolean isCanUsePhoneState() {
        if (StarsCoreSdk.getInstance().getPrivacyConfig() == null) {
            return false;
        }
        return StarsCoreSdk.getInstance().getPrivacyConfig().isCanUsePhoneState();
    }

    @Override
    public boolean isCanUseOaid() {
        if (StarsCoreSdk.getInstance().getPrivacyConfig() == null) {
            return false;
        }
        return StarsCoreSdk.getInstance().getPrivacyConfig().isCanUseOaid();
    }
}
