/*
 * Stand-in for the GDT ad SDK, not the real one: the complaint (negative
 * feedback) listener of an express ad view. The stand-in has no complaint page, so it never calls it.
 */
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
