package com.seldenix.ssp.ad.aa;

/** A lifecycle callback; no file shows its members (type only). */
public interface LifecycleCallback {
}
