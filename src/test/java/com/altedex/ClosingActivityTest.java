/*
 * A Robolectric test of ClosingActivity. Button2, labelled Home, must start Home1Activity.
 * Button1, labelled Exit, must show the shutdown toast and finish the activity.
 */
package com.altedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClosingActivityTest {

	@Test
	public void button1ClosesTheAppAndButton2GoesHome() {
		ClosingActivity activity = Robolectric.buildActivity(ClosingActivity.class).setup().get();
		assertEquals(Home1Activity.class.getName(), AppTest.click(activity, R.id.button2, "Home"));
		Button exit = activity.findViewById(R.id.button1);
		assertEquals("Exit", exit.getText().toString());
		exit.performClick();
		assertEquals("The device has been shut down. ", ShadowToast.getTextOfLatestToast());
		// isFinishing reports that finish() was called on the activity.
		assertTrue(activity.isFinishing());
	}
}
