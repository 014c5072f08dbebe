// Stand-in for the AppLog analytics SDK (its server can't be had here): instead of uploading, each
// event is written to the log (tag "AppLog") as its name and its parameters as JSON.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    public static void init(Context context, InitConfig config, Activity activity) {
        Log.i("AppLog", "init appId=" + config.appId + " channel=" + config.channel);
    }

    public static void setEncryptAndCompress(boolean enabled) {
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }
}
