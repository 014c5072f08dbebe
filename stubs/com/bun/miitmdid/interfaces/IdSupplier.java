// Stand-in for the MSA device-id SDK (a device service, not rebuilt here): the ids it hands back.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
