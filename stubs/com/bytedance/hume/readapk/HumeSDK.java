// Stand-in for the Hume ad-channel reader (an ad service, not rebuilt here): this package carries no
// Hume channel, so there is none to read.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return null;
    }
}
