/*
 * Stand-in for the MSA/OAID SDK (com.bun.miitmdid.core.IIdentifierListener): receives the device
 * identifier supplier.
 */
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
