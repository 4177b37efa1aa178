/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the init config. The stand-in
 * needs none of the usual settings (app id, mediation switch); it keeps the privacy controller, the
 * custom networks (init class and app id) and, per code id, the custom loader class, its slot id
 * and whether its feed ads are template-rendered, as the GroMore console would configure them.
 */
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TTAdConfig {
    final Map<String, String> customInits = new LinkedHashMap<>();
    final Map<String, String[]> customSlots = new HashMap<>();
    TTCustomController customController;

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            return this;
        }

        public Builder customController(TTCustomController customController) {
            config.customController = customController;
            return this;
        }

        /** A custom network: its init class (a MediationCustomInitLoader) and its app id. */
        public Builder customAdn(String initClassName, String appId) {
            config.customInits.put(initClassName, appId);
            return this;
        }

        /** Loads of this code id also run this custom loader class for this network slot id. */
        public Builder customAdnSlot(String codeId, String loaderClassName, String adnSlotId) {
            return customAdnSlot(codeId, loaderClassName, adnSlotId, true);
        }

        /** As above; expressRender false makes the slot's feed ads self-render ads. */
        public Builder customAdnSlot(String codeId, String loaderClassName, String adnSlotId, boolean expressRender) {
            config.customSlots.put(codeId, new String[]{loaderClassName, adnSlotId, String.valueOf(expressRender)});
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
