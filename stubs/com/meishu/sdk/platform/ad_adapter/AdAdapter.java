/*
 * Stand-in for the Meishu ad SDK, not the real one: the SDK's inner per-network
 * adapter type, named by its image download step.
 */
package com.meishu.sdk.platform.ad_adapter;

public class AdAdapter {
}
