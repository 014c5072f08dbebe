/*
 * Looks up a resource id by name and type through the current Unity activity's resources and
 * package name. getIdentifier returns 0 when nothing matches.
 */
package com.torvilia.unityplugin;

import com.unity3d.player.UnityPlayer;

public class SystemUtilsOperation {
    /** The id of the resource of that name and type ("drawable", "layout", …) in the app's package, 0 if none. */
    public static int getResId(String name, String type) {
        return UnityPlayer.currentActivity.getResources().getIdentifier(name, type,
                UnityPlayer.currentActivity.getPackageName());
    }
}
