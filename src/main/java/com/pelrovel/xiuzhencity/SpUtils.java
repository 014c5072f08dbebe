/*
 * Writes a long to the default shared preferences through the static application context. apply
 * writes the change asynchronously.
 */
package com.pelrovel.xiuzhencity;

import android.preference.PreferenceManager;

/** Values kept in the default SharedPreferences, as MainActivity keeps its own. */
public class SpUtils {
    public static void putLong(String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(GameApplication.context).edit().putLong(key, value).apply();
    }
}
