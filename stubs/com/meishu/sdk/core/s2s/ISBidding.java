/*
 * Stand-in for the Meishu ad SDK, not the real one: the bid win / loss notices an ad
 * takes.
 */
package com.meishu.sdk.core.s2s;

import java.util.Map;

public interface ISBidding {
    void sendWinNotification(Map<String, Object> info);

    void sendLossNotification(Map<String, Object> info);
}
