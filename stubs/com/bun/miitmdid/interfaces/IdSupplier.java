/*
 * Stand-in for the MSA OAID SDK (miitmdid), not the real one: the supplier of the device's
 * identifiers (here the OAID).
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
