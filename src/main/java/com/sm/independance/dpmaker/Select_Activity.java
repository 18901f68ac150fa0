/*
 * Hands the picked photo over through the static selectedBitmap rather than the intent, so
 * SelectedImageActivity reads it from there. A cancelled result, or one without data, does
 * nothing.
 */
package com.sm.independance.dpmaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;

/**
 * Picks a photo from the gallery and hands it to SelectedImageActivity.
 */
public class Select_Activity extends Activity {

	/**
	 * Stays set after this activity finishes. decodeStream gives null for data it cannot decode,
	 * and the editor is still started.
	 */
	public static Bitmap selectedBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select);
	}

	public void selectPhoto(View v) {
		Intent i = new Intent(Intent.ACTION_PICK);
		i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(i, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			try {
				// Any exception from opening or reading the URI skips starting the editor and
				// shows the toast instead.
				InputStream in = getContentResolver().openInputStream(data.getData());
				selectedBitmap = BitmapFactory.decodeStream(in);
				in.close();
				startActivity(new Intent(getApplicationContext(), SelectedImageActivity.class));
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Could Not Open This Photo", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
