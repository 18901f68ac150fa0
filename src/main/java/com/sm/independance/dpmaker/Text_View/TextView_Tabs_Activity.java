/*
 * Mirrors the EditText into a preview TextView on every change. On Done it snapshots that preview
 * as a bitmap, appends it to the static textBitmaps list and returns result 2. Empty text finishes
 * without setting a result, so the caller gets the default cancelled code and no sticker.
 */
package com.sm.independance.dpmaker.Text_View;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sm.independance.dpmaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns typed text into a sticker bitmap for SelectedImageActivity; result code 2 means one was added.
 */
public class TextView_Tabs_Activity extends Activity {

	/**
	 * Outlives each instance of this activity, and nothing in this class ever removes entries.
	 */
	public static List<Bitmap> textBitmaps = new ArrayList<Bitmap>();
	EditText editText;
	TextView textPreview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_view);
		editText = (EditText) findViewById(R.id.editText_text);
		textPreview = (TextView) findViewById(R.id.textView_preview);
		editText.addTextChangedListener(textWatcher);
	}

	TextWatcher textWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			textPreview.setText(s.toString());
		}
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	};

	public void done(View v) {
		if (editText.length() > 0) {
			textPreview.setDrawingCacheEnabled(true);
			textPreview.buildDrawingCache(true);
			// Copied before the cache is turned off, because turning it off frees the cached
			// bitmap; the copy is the preview as it is laid out now.
			textBitmaps.add(Bitmap.createBitmap(textPreview.getDrawingCache()));
			textPreview.setDrawingCacheEnabled(false);
			setResult(2);
		}
		finish();
	}
}
