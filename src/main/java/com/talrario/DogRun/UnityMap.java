package com.talrario.DogRun;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Started by MainActivity.OpenMap: shows the OpenStreetMap page of the given point with a marker.
 */
public class UnityMap extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		// A missing "la" or "lo" extra reads as 0, so the map opens at 0,0 instead of failing.
		float la = getIntent().getFloatExtra("la", 0);
		float lo = getIntent().getFloatExtra("lo", 0);
		WebView map = findViewById(R.id.unitymap);
		map.getSettings().setJavaScriptEnabled(true);
		map.loadUrl("https://www.openstreetmap.org/?mlat=" + la + "&mlon=" + lo
				+ "#map=16/" + la + "/" + lo);
	}
}
