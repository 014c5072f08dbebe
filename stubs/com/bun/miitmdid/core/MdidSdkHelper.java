// Stand-in for the MSA device-id SDK (a device service with a certificate check): no MSA certificate
// ships and none may be made, so the check always refuses and the SDK answers "cert not init".
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20220815;

    public static boolean InitCert(Context context, String certPem) {
        return false;
    }

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        return 1008616;
    }
}
