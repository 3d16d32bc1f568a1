/*
 * Drives MainActivity by reflection from a text script and prints what each call leads to. play
 * parses each call and uses find to pick the method. It then builds every activity the call
 * started. Photo screens are passed to photo, which answers their camera or gallery request. Map
 * screens are created so their loaded URL can be printed. At the end, play reports whether the
 * window keeps the screen on.
 */
package com.talrario.DogRun;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the Unity game's part: starts MainActivity as the player does, then makes the script calls
 * given in -Dcalls ("OpenMap 31.23 121.47;TakePhoto album;setAwake"), answering the camera or the
 * gallery with the picture file given in -Dphoto, or cancelling when there is none.
 * Run: mvn -q test -Dtest=UnityScriptsExample -Dcalls="..." [-Dphoto=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScriptsExample {
	@Test
	public void play() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// An unset -Dcalls gives the empty string, whose split yields one empty call; the isEmpty
		// check skips it, as it does a blank call between two semicolons.
		for (String call : System.getProperty("calls", "").split(";")) {
			// Splitting on runs of whitespace turns "OpenMap 31.23 121.47" into the name OpenMap
			// plus two arguments.
			String[] words = call.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			Method method = find(words[0], words.length - 1);
			Object[] args = new Object[words.length - 1];
			for (int i = 0; i < args.length; i++) {
				// Each argument is converted by its parameter's type: for a float parameter,
				// "31.23" becomes 31.23f; any other argument stays a String. A non-number given
				// for a float throws NumberFormatException.
				args[i] = method.getParameterTypes()[i] == float.class
						? (Object) Float.parseFloat(words[i + 1]) : words[i + 1];
			}
			System.out.println("call " + call.trim());
			// Static methods such as TakePhoto and setAwake are invoked with a null receiver; any
			// other method runs on main.
			method.invoke(Modifier.isStatic(method.getModifiers()) ? null : main, args);
			// Idling first lets work posted by the call run before the started activities are
			// collected.
			shadowOf(Looper.getMainLooper()).idle();
			Intent started;
			// Drains the queue of started intents, so a call that starts several screens has each
			// handled in order; screens of other classes are only printed.
			while ((started = shadowOf(main).getNextStartedActivity()) != null) {
				System.out.println("  started " + started.getComponent().getClassName()
						+ " " + started.getExtras());
				if (started.getComponent().getClassName().equals(WebViewActivity.class.getName())) {
					photo(Robolectric.buildActivity(WebViewActivity.class, started).setup().get());
				} else if (started.getComponent().getClassName().equals(UnityMap.class.getName())) {
					UnityMap map = Robolectric.buildActivity(UnityMap.class, started).setup().get();
					System.out.println("  map loaded " + shadowOf(
							(WebView) map.findViewById(R.id.unitymap)).getLastLoadedUrl());
				}
			}
		}
		boolean on = (main.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
		System.out.println("screen kept on: " + on);
	}

	/** Finds a MainActivity method by name and argument count, as AndroidJavaObject does. */
	static Method find(String name, int count) {
		for (Method method : MainActivity.class.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == count) {
				return method;
			}
		}
		throw new IllegalArgumentException("no method " + name + " with " + count + " arguments");
	}

	/** Answers the photo screen as the camera or the gallery would, with -Dphoto's picture. */
	static void photo(WebViewActivity screen) {
		// The photo screen starts its one request in onCreate, so that request is the next started
		// intent.
		Intent asked = shadowOf(screen).getNextStartedActivity();
		System.out.println("  asked " + asked.getAction());
		String photo = System.getProperty("photo", "");
		// With no -Dphoto the request is cancelled, which makes WebViewActivity finish.
		if (photo.isEmpty()) {
			shadowOf(screen).receiveResult(asked, Activity.RESULT_CANCELED, null);
		} else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
			// A camera answer carries the decoded Bitmap in "data"; a gallery answer carries a
			// file Uri, which the activity opens through its content resolver.
			shadowOf(screen).receiveResult(asked, Activity.RESULT_OK,
					new Intent().putExtra("data", BitmapFactory.decodeFile(photo)));
		} else {
			shadowOf(screen).receiveResult(asked, Activity.RESULT_OK,
					new Intent().setData(Uri.fromFile(new File(photo))));
		}
		File saved = new File(screen.getFilesDir(), "photo.png");
		// A finishing screen means the answer was cancelled or failed, so the saved file is not
		// read.
		if (screen.isFinishing()) {
			System.out.println("  photo screen closed with no photo");
			return;
		}
		Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
		System.out.println("  saved " + saved + " (" + picture.getWidth() + "x"
				+ picture.getHeight() + " pixels)");
	}
}
