/*
 * Gets one picture from another app and keeps it. onCreate reads the "type" extra to pick the
 * camera or the gallery and starts that request for a result. onActivityResult turns the answer
 * into a Bitmap, shows it in photoImage and writes it as a PNG named photo.png in the app's files
 * directory. A cancelled answer, a missing result Intent, or an exception while reading or writing
 * finishes the activity, and an exception is also logged under MainActivity.TAG.
 */
package com.talrario.DogRun;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

/**
 * Started by MainActivity.TakePhoto: asks the camera or the gallery for a picture, shows it and
 * saves it as photo.png in the files folder, which the game reads as Application.persistentDataPath.
 */
public class WebViewActivity extends Activity {
	/**
	 * Request codes let onActivityResult tell a camera answer, which carries a Bitmap in the
	 * "data" extra, from a gallery answer, which carries a content Uri to open.
	 */
	static final int REQUEST_CAMERA = 1;
	static final int REQUEST_ALBUM = 2;
	ImageView photoImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		photoImage = findViewById(R.id.photoimageID);
		// Any type other than exactly "camera", including a missing extra, opens the gallery.
		if ("camera".equals(getIntent().getStringExtra("type"))) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		} else {
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			finish();
			return;
		}
		try {
			Bitmap photo;
			if (requestCode == REQUEST_CAMERA) {
				photo = (Bitmap) data.getExtras().get("data");
			} else {
				InputStream in = getContentResolver().openInputStream(data.getData());
				photo = BitmapFactory.decodeStream(in);
				in.close();
			}
			photoImage.setImageBitmap(photo);
			// FileOutputStream truncates the file, so each saved picture replaces the previous
			// photo.png.
			FileOutputStream out = new FileOutputStream(new File(getFilesDir(), "photo.png"));
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			Log.e(MainActivity.TAG, "photo not saved", e);
			finish();
		}
	}
}
