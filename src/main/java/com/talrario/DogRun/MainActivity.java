/*
 * Extends the Unity player activity with methods that open other Android screens and change the
 * window. TakePhoto and setAwake are static and act on UnityPlayer.currentActivity, so they need
 * no instance. OpenMap uses the context stored in onCreate, so onCreate must have run first.
 */
package com.talrario.DogRun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
	static final String TAG = "Unity";
	Context mContext = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mContext = this;
	}
	public static void TakePhoto(String type){
		Log.i(TAG, type);
		// Starts WebViewActivity from Unity's current activity, passing the given type as the
		// "type" extra.
		Intent intent=new Intent(UnityPlayer.currentActivity,WebViewActivity.class);
		intent.putExtra("type", type);
		UnityPlayer.currentActivity.startActivity(intent);		
	}
	
	public void OpenMap(float lat, float lon){
		// Passes the coordinates as float extras "la" and "lo". mContext stays null until onCreate
		// runs.
		Intent intent=new Intent(mContext,UnityMap.class);
		intent.putExtra("lo",lon);
		intent.putExtra("la",lat);
		startActivity(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
	}
	public void SetMessage() {

	}
	public void SetUpdata() {

	}
	public void SetLogin() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

			}
		});
	}
	public void SetLoginOut() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

			}
		});
	}
	public void SetPay(String exchange) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				
			}
		});
	}
	public void SetEdit() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

			}
		});
	}
	
	public static void setAwake(){
		// Window flags are changed on the UI thread, so the change is posted there. Any exception
		// is printed rather than thrown back to the caller.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UnityPlayer.currentActivity.getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					System.out.println("设置常亮成功...");
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("设置常亮失败..." + e.getMessage());
				}

			}
		});
	}
}
