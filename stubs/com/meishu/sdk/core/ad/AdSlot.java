/*
 * Stand-in for the Meishu ad SDK, not the real one: the SDK's inner request type,
 * named by its image download step.
 */
package com.meishu.sdk.core.ad;

public class AdSlot {
}
