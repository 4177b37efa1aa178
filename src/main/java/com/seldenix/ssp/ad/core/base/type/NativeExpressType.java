/*
 * Names the native express layout variants; the constants carry no data.
 */
package com.seldenix.ssp.ad.core.base.type;

public enum NativeExpressType {
    H_M2T,
    H_T2M,
    V_M2T,
    V_T2M,
    V_ONLY_M,
    V_GROUP_M,
}
