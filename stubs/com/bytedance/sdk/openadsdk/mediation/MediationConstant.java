/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: GroMore constants.
 */
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationConstant {
    private MediationConstant() {
    }

    public enum AdIsReadyStatus {
        AD_IS_READY, AD_IS_NOT_READY
    }
}
