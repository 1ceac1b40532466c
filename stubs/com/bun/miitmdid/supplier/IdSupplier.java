/*
 * Stand-in for the MSA/OAID SDK (com.bun.miitmdid.supplier.IdSupplier): the device identifiers.
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
