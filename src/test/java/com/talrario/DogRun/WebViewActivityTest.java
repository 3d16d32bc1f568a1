/*
 * Robolectric checks of WebViewActivity's three outcomes: a camera picture, a gallery picture and
 * a cancelled request. takePhoto opens the screen through MainActivity.TakePhoto, as the game
 * would. Each test then answers the request that the screen made. For a picture,
 * assertShownAndSaved compares the known bitmap with the ImageView and with the decoded photo.png.
 */
package com.talrario.DogRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
	/** Calls TakePhoto as the game does and starts the photo screen that it asks for. */
	static WebViewActivity takePhoto(String type) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivity.TakePhoto(type);
		// TakePhoto is static, but it starts the screen from the MainActivity built just above, so
		// the intent is read from that activity's shadow.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
	}

	static Bitmap picture() {
		// The 7x5 size and the single red pixel at (2, 3) make the picture asymmetric, so a
		// swapped, flipped or shifted result fails the comparison and a plain blue one does not
		// pass.
		Bitmap picture = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		picture.setPixel(2, 3, Color.RED);
		return picture;
	}

	static void assertShownAndSaved(WebViewActivity screen, Bitmap picture) {
		// A finishing screen would mean the answer was rejected or an exception was caught during
		// loading or saving.
		assertFalse(screen.isFinishing());
		ImageView shown = (ImageView) screen.findViewById(R.id.photoimageID);
		Bitmap saved = BitmapFactory.decodeFile(new File(screen.getFilesDir(), "photo.png").getPath());
		// sameAs compares size, config and every pixel; PNG at quality 100 is lossless, so the
		// saved file must decode equal to the original.
		assertTrue(picture.sameAs(((BitmapDrawable) shown.getDrawable()).getBitmap()));
		assertTrue(picture.sameAs(saved));
	}

	@Test
	public void cameraPictureIsShownAndSaved() {
		WebViewActivity screen = takePhoto("camera");
		IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
		Bitmap picture = picture();
		shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", picture));
		assertShownAndSaved(screen, picture);
	}

	@Test
	public void galleryPictureIsShownAndSaved() throws Exception {
		WebViewActivity screen = takePhoto("album");
		IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, asked.intent.getData());
		// The picked file goes into the cache directory, apart from the photo.png that the
		// activity writes to the files directory.
		File file = new File(screen.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(file);
		picture().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		assertShownAndSaved(screen, picture());
	}

	@Test
	public void cancelledPictureClosesTheScreenWithNoFile() {
		WebViewActivity screen = takePhoto("camera");
		IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		// RESULT_CANCELED with null data takes the early finish path in onActivityResult, before
		// any file is opened.
		shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
		assertTrue(screen.isFinishing());
		assertFalse(new File(screen.getFilesDir(), "photo.png").exists());
	}
}
