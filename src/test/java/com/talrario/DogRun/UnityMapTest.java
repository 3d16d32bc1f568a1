/*
 * Checks that a point passed to MainActivity.OpenMap reaches UnityMap and ends up in the
 * OpenStreetMap URL that UnityMap loads.
 */
package com.talrario.DogRun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityMapTest {
	@Test
	public void openMapShowsThePointThatTheGameGives() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.OpenMap(31.23f, 121.47f);
		// Robolectric only records a started intent, so the test builds UnityMap itself from that
		// intent, extras included.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(UnityMap.class.getName(), started.getComponent().getClassName());
		UnityMap map = Robolectric.buildActivity(UnityMap.class, started).setup().get();
		WebView view = (WebView) map.findViewById(R.id.unitymap);
		// String concatenation prints the floats as 31.23 and 121.47, once as the marker
		// (mlat/mlon) and once as the map centre at zoom 16.
		assertEquals("https://www.openstreetmap.org/?mlat=31.23&mlon=121.47#map=16/31.23/121.47",
				shadowOf(view).getLastLoadedUrl());
	}
}
