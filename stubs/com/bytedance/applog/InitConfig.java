// Stand-in for the AppLog analytics SDK's settings (its server can't be had here): keeps the app id
// and channel that AppLog.init logs; the other settings only matter to an upload.
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /**
     * These setters ignore their arguments here; the real InitConfig stores each setting.
     */
    public void setUriConfig(int config) {
    }

    public void setImeiEnable(boolean enabled) {
    }

    public void setAutoTrackEnabled(boolean enabled) {
    }

    public void setLogEnable(boolean enabled) {
    }

    public void setMacEnable(boolean enabled) {
    }

    public void setEnablePlay(boolean enabled) {
    }
}
