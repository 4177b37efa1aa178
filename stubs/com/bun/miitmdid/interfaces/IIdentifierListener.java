/*
 * Stand-in for the MSA OAID SDK (miitmdid), not the real one: the listener that receives the
 * device identifiers and whether the device supports them.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
