// Stand-in for the Unity player's activity (the engine host, not rebuilt here): on start it makes
// itself UnityPlayer.currentActivity, as the player does, and nothing more.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Unlike Unity's activity, this one creates no engine view.
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
