// Stand-in for Unity's activity (the engine is not rebuilt here): shows an empty UnityPlayer as its
// content and makes itself UnityPlayer.currentActivity.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        mUnityPlayer = new UnityPlayer(this);
        // Unity's activity also passes lifecycle calls on to its player, which this stub leaves
        // out.
        setContentView(mUnityPlayer);
    }
}
