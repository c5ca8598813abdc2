/*
 * Robolectric tests of screen navigation. The launcher entry is resolved through the package
 * manager and built, and each button's click is checked against the activity it starts. The click
 * helper is static so that the other screen tests reuse it.
 */
package com.altedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** Clicks the button with the given id and text, and returns the name of the activity it started. */
	static String click(Activity activity, int id, String text) {
		Button button = activity.findViewById(id);
		// Checking the label first confirms that the id reaches the intended button before it is
		// clicked.
		assertEquals(text, button.getText().toString());
		button.performClick();
		// getNextStartedActivity removes the recorded start it returns, so repeated calls on one
		// activity yield each start in turn. If the click started nothing, it returns null and
		// this line throws.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theLauncherEntryStartsHomeAndItsButtonsOpenEveryScreen() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.altedex");
		// The class is read from the manifest's launch intent rather than named, so the test
		// covers whichever activity is declared as the launcher.
		Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals(GamevewActivity.class.getName(), click(home, R.id.button1, "Games"));
		assertEquals(ClosingActivity.class.getName(), click(home, R.id.button2, "Exit"));
		// Built directly, since Robolectric records the start from the Games click but does not
		// create that activity.
		Activity games = Robolectric.buildActivity(GamevewActivity.class).setup().get();
		assertEquals(ChitrangActivity.class.getName(), click(games, R.id.button1, "Chess"));
		assertEquals(BallgameActivity.class.getName(), click(games, R.id.button2, "Ball game"));
	}
}
