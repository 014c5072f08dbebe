/*
 * Stores the Application in a static field during onCreate, so code without an activity, such as
 * SpUtils, can reach preferences.
 */
package com.pelrovel.xiuzhencity;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

public class GameApplication extends Application {
    public static Context context;
    /** The share parameter MainActivity hands to Unity; nothing fills it yet. */
    public static JSONObject json;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
