// Stand-in for the Unity player (the engine host, not rebuilt here): only what the plug-in calls.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}
