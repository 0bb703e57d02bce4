// Stand-in for Unity's com.unity3d.player.UnityPlayer: only the current activity that plugins
// read (by name, through reflection).
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
