/*
 * A single-method contract for an event that sends itself; report() takes no arguments and returns
 * nothing.
 */
package com.seldenix.ssp.ad.event;

public interface AdEvent {
    void report();
}
