// Stand-in for the MSA device-id SDK (a device service, not rebuilt here): the ids callback.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
