/*
 * A shared, thread-safe map keyed by slot id, holding the slot configs; AdxBid.request passes it
 * to the bid request builder.
 */
package ad.interstitial;

import com.selvavio.core.bean.ConfigBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The slots' configs (timeout, charge type) the bid requests use; a slot not set here gets the
 * default config.
 */
public final class AdSdkInitializer {
    public static final Map<Long, ConfigBean.SlotConfigBean> slotConfigs = new ConcurrentHashMap<>();

    private AdSdkInitializer() {
    }
}
