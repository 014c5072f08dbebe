// Stand-in for the Unity engine's player view (the engine is not rebuilt here): an empty view, the
// current activity, and UnitySendMessage, which logs each message to Unity's C# (tag "Unity").
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Unity calls the named method on that GameObject, but this stub only logs the message.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
