/*
 * Drives the editor through Robolectric. Each test begins with a photo picked in Select_Activity
 * and opened in SelectedImageActivity, then checks frames, opacity, saving and sharing, text
 * stickers and touch gestures through the views, toasts and started intents. Screens pass data
 * through static fields, so setup resets the sticker list. Native graphics mode gives real
 * bitmaps, so PNG and JPEG truly encode and decode.
 */
package com.sm.independance.dpmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sm.independance.dpmaker.Text_View.TextView_Tabs_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectedImageActivityTest {

	Select_Activity select;
	SelectedImageActivity editor;

	@Before
	public void pickPhoto() {
		// The static list outlives each test's activities, so clearing it makes sticker counts
		// start at zero.
		TextView_Tabs_Activity.textBitmaps.clear();
		select = Robolectric.buildActivity(Select_Activity.class).setup().get();
		select.findViewById(R.id.select_photo).performClick();
		Intent pick = shadowOf(select).getNextStartedActivity();
		assertEquals("image/*", pick.getType());
		// This 40x30 picture is served for the content URI; pickedPhotoOpensInTheEditor checks its
		// width.
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/1");
		shadowOf(select.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		// A cancelled result must start nothing. Only then is the OK result with the URI
		// delivered, and the activity it starts is the editor.
		shadowOf(select).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(select).getNextStartedActivity());
		shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		// The editor is built from the intent Select_Activity started, after selectedBitmap has
		// been set.
		editor = Robolectric.buildActivity(SelectedImageActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
	}

	@Test
	public void pickedPhotoOpensInTheEditor() {
		assertEquals(40, Select_Activity.selectedBitmap.getWidth());
		// assertSame: the editor shows the very Bitmap object held in the static field.
		assertSame(Select_Activity.selectedBitmap, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imageview_view1)).getDrawable()).getBitmap());
	}

	@Test
	public void framesTogglesTheStripAndAThumbnailPutsItsFrameOverThePhoto() {
		View strip = editor.findViewById(R.id.h1);
		editor.findViewById(R.id.Frames).performClick();
		assertEquals(View.VISIBLE, strip.getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.seekBar1).getVisibility());
		editor.findViewById(R.id.seven).performClick();
		assertEquals(R.drawable.frame_7, shadowOf(((ImageView) editor.findViewById(R.id.imageview_view)).getDrawable()).getCreatedFromResId());
		// A second Frames click hides the strip with INVISIBLE, not GONE.
		editor.findViewById(R.id.Frames).performClick();
		assertEquals(View.INVISIBLE, strip.getVisibility());
	}

	@Test
	public void sliderSetsTheFrameOpacity() {
		ImageView frame = (ImageView) editor.findViewById(R.id.imageview_view);
		// The overlay starts fully opaque at 255, and the seekbar's progress becomes its alpha
		// directly: 100 gives 100.
		assertEquals(255, frame.getImageAlpha());
		((SeekBar) editor.findViewById(R.id.seekBar1)).setProgress(100);
		assertEquals(100, frame.getImageAlpha());
	}

	@Test
	public void saveWritesTheJpegOnceUntilANewFrameThenShareSendsIt() throws Exception {
		View fl1 = editor.findViewById(R.id.fl1);
		editor.findViewById(R.id.TextView_Save).performClick();
		assertEquals("Image Saved in Independence_Dp", ShadowToast.getTextOfLatestToast());
		Intent shareScreen = shadowOf(editor).getNextStartedActivity();
		assertEquals(Share_Image.class.getName(), shareScreen.getComponent().getClassName());
		// Exactly one file, so saved[0] is the one Save wrote.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Independence_Dp").listFiles();
		assertEquals(1, saved.length);
		BitmapFactory.Options jpeg = new BitmapFactory.Options();
		Bitmap read = BitmapFactory.decodeStream(new FileInputStream(saved[0]), null, jpeg);
		assertEquals("image/jpeg", jpeg.outMimeType);
		// Checking for a width above zero keeps the size comparison from passing with both sides
		// at 0; the JPEG must match fl1's laid-out size.
		assertTrue(fl1.getWidth() > 0);
		assertEquals(fl1.getWidth(), read.getWidth());
		assertEquals(fl1.getHeight(), read.getHeight());

		// Adds an older-stamped picture and a JPEG without the picture prefix. Share must still
		// send the real save, whose name sorts greatest.
		new File(saved[0].getParentFile(), "picture20000101T000000.jpg").createNewFile();
		new File(saved[0].getParentFile(), "zz.jpg").createNewFile();
		Share_Image share = Robolectric.buildActivity(Share_Image.class, shareScreen).setup().get();
		assertSame(SelectedImageActivity.savedBitmap, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imageView_share)).getDrawable()).getBitmap());
		share.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// Saving again with nothing changed only shows a toast. Picking frame two makes the image
		// count as unsaved, so the next Save opens the share screen again.
		editor.findViewById(R.id.TextView_Save).performClick();
		assertEquals("Image is Already Saved", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());
		editor.findViewById(R.id.two).performClick();
		editor.findViewById(R.id.TextView_Save).performClick();
		assertEquals(Share_Image.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void saveThatCannotWriteShowsAnErrorAndCanBeTriedAgain() throws Exception {
		// A plain file sitting where the folder should be makes the save fail. Deleting it lets
		// the retry succeed, which shows a failed save is not recorded as saved.
		File blocker = new File(Environment.getExternalStorageDirectory(), "Independence_Dp");
		blocker.createNewFile();
		editor.findViewById(R.id.TextView_Save).performClick();
		assertEquals("Some Thing Went Worng Please Restart The Application", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());
		blocker.delete();
		editor.findViewById(R.id.TextView_Save).performClick();
		assertEquals("Image Saved in Independence_Dp", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backButtonAndSystemBackOpenThePicker() {
		editor.findViewById(R.id.TextView_back).performClick();
		assertEquals(Select_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		// System back, like the back control, opens the picker, and it also finishes the editor.
		editor.onBackPressed();
		assertEquals(Select_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}

	/**
	 * Clicks the text control and returns the intent it started; later it is the request that the
	 * result is matched against.
	 */
	Intent openText() {
		editor.findViewById(R.id.TextView_txt).performClick();
		Intent text = shadowOf(editor).getNextStartedActivity();
		assertEquals(TextView_Tabs_Activity.class.getName(), text.getComponent().getClassName());
		return text;
	}

	/**
	 * Runs a TextView_Tabs_Activity from that intent, types the words and presses Done. It then
	 * hands the activity's result code back to the editor, as the system would on return.
	 */
	TextView_Tabs_Activity type(Intent text, String words) {
		TextView_Tabs_Activity tabs = Robolectric.buildActivity(TextView_Tabs_Activity.class, text).setup().get();
		((EditText) tabs.findViewById(R.id.editText_text)).setText(words);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(words, ((TextView) tabs.findViewById(R.id.textView_preview)).getText().toString());
		tabs.findViewById(R.id.done).performClick();
		assertTrue(tabs.isFinishing());
		// The data is null because the sticker travels through the static textBitmaps; only the
		// result code matters.
		shadowOf(editor).receiveResult(text, shadowOf(tabs).getResultCode(), null);
		return tabs;
	}

	@Test
	public void doneAddsTheTypedTextAsAStickerAndRemoveDropsIt() {
		type(openText(), "Jai Hind");
		RelativeLayout stickers = (RelativeLayout) editor.findViewById(R.id.rrss);
		assertEquals(1, TextView_Tabs_Activity.textBitmaps.size());
		ImageView sticker = (ImageView) stickers.getChildAt(0);
		assertSame(TextView_Tabs_Activity.textBitmaps.get(0), ((BitmapDrawable) sticker.getDrawable()).getBitmap());

		// Remove hides the sticker view and empties the list; a second Remove on the empty list
		// must not fail.
		editor.findViewById(R.id.TextView_remove).performClick();
		assertEquals(View.GONE, sticker.getVisibility());
		assertTrue(TextView_Tabs_Activity.textBitmaps.isEmpty());
		editor.findViewById(R.id.TextView_remove).performClick();
		assertTrue(TextView_Tabs_Activity.textBitmaps.isEmpty());
	}

	@Test
	public void emptyTextOrBackingOutAddsNoSticker() {
		// Empty text returns the default cancelled code, and backing out also returns a cancelled
		// code; neither may add a view.
		type(openText(), "");
		Intent text = openText();
		shadowOf(editor).receiveResult(text, Activity.RESULT_CANCELED, null);
		assertTrue(TextView_Tabs_Activity.textBitmaps.isEmpty());
		assertEquals(0, ((RelativeLayout) editor.findViewById(R.id.rrss)).getChildCount());
	}

	/**
	 * Builds a MotionEvent with one pointer per x,y pair and ids 0 upward; the action may carry a
	 * pointer index.
	 */
	static MotionEvent touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		// Precision is 1 and the times, flags, device and source are 0.
		return MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void oneFingerDragsThePhoto() {
		View photo = editor.findViewById(R.id.imageview_view1);
		// Down at (10,10) then a move to (30,50) shifts the view by (20,40). The photo starts with
		// no transform, so mapping through its matrix changes nothing.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 50));
		assertEquals(20, photo.getTranslationX(), 0.01);
		assertEquals(40, photo.getTranslationY(), 0.01);
	}

	@Test
	public void twoFingersScaleAndTurnASticker() {
		type(openText(), "Vande");
		View sticker = ((RelativeLayout) editor.findViewById(R.id.rrss)).getChildAt(0);
		sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
		// The second finger goes down at index 1 at (10,0), giving vector (10,0) and distance 10.
		sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 10, 0));
		// Moving it to (0,20) makes the distance 20, which doubles the scale, and turns the vector
		// a right angle; with two fingers down there is no translation.
		sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 0, 20));
		assertEquals(90, sticker.getRotation(), 0.01);
		assertEquals(2, sticker.getScaleX(), 0.01);
		assertEquals(0, sticker.getTranslationX(), 0.01);
	}
}
