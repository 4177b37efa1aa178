/* Stand-in for the TopOn SDK's IATAdxHandler (not the real one): takes an ad's bid win and loss notices. */
package com.anythink.core.basead.adx.api;

import java.util.Map;

public interface IATAdxHandler {
    void notifyWin(Map<String, Object> info);

    void notifyLose(LOSS_REASON reason, Number price, Map<String, Object> info);

    enum LOSS_REASON {
        LOSS_TO_NORMAL
    }
}
