/*
 * Shows SelectedImageActivity's static savedBitmap, so it must be opened after a save. On Share it
 * sends the newest picture*.jpg in the Independence_Dp folder through the system chooser.
 */
package com.sm.independance.dpmaker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the picture that Save wrote and shares its JPEG with other apps.
 */
public class Share_Image extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_image);
		((ImageView) findViewById(R.id.imageView_share)).setImageBitmap(SelectedImageActivity.savedBitmap);
	}

	public void share(View v) {
		// Save names each file picture<yyyyMMdd'T'HHmmss>.jpg, so the greatest name is the newest.
		File newest = null;
		File[] files = new File(Environment.getExternalStorageDirectory(), "Independence_Dp").listFiles();
		// listFiles gives null when the folder is missing or is not a directory; the empty array
		// then leaves newest null, and Share does nothing.
		for (File f : files == null ? new File[0] : files) {
			String name = f.getName();
			// Other files are skipped. Example: picture20000101T000000.jpg loses to any later
			// stamp, and zz.jpg is never sent.
			if (name.startsWith("picture") && name.endsWith(".jpg") && (newest == null || name.compareTo(newest.getName()) > 0)) {
				newest = f;
			}
		}
		if (newest != null) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newest));
			startActivity(Intent.createChooser(share, "Share Image"));
		}
	}
}
