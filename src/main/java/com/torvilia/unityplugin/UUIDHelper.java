/*
 * Keeps one random device id in a private preferences file. commit writes synchronously, so the id
 * is on disk before it is returned. Clearing the app's data makes the next call create a new id.
 */
package com.torvilia.unityplugin;

import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.player.UnityPlayer;

import java.util.UUID;

public class UUIDHelper {
    private static final String PREFS = "device_uuid";

    /** A random UUID, made on the first call and kept in the app's preferences for every later one. */
    public static String GetUUID() {
        SharedPreferences prefs = UnityPlayer.currentActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }
}
