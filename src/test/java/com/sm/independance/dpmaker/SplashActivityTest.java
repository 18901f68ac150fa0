/*
 * Checks that SplashActivity shows the splash drawable as the first child of its content view and
 * starts nothing at once. After a real sleep on the test thread, it checks that Select_Activity
 * has been opened and the splash is finishing.
 */
package com.sm.independance.dpmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void showsTheSplashThenOpensThePickerAfterThreeSeconds() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.splash, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Half a second beyond the three-second wait named in the test leaves room for the switch
		// to happen.
		Thread.sleep(3500);
		assertEquals(Select_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
