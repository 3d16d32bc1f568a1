/*
 * Robolectric checks that MainActivity is the package's launch screen and that its static setAwake
 * call keeps the window awake.
 */
package com.talrario.DogRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launchIntentStartsMainActivityWithItselfAsContext() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.talrario.DogRun");
		// The package's launch intent must name MainActivity, so MainActivity is the screen that
		// starts first.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// mContext must hold the activity instance itself, not another Context.
		assertSame(main, main.mContext);
	}

	@Test
	public void setAwakeKeepsTheScreenOn() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivity.setAwake();
		// Idling the main looper runs any work that setAwake posted to the main thread before the
		// window flags are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotEquals(0, main.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
