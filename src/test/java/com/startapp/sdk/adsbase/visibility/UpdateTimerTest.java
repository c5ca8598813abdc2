/*
 * Robolectric tests of UpdateTimer, watching a 100 by 100 view in a FrameLayout. The main looper's
 * clock is advanced by hand, and each listener call appends its visibility flag to reports. The
 * listener's boolean answer, taken from again, decides whether reports continue.
 */
package com.startapp.sdk.adsbase.visibility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateTimerTest {

	private final List<Boolean> reports = new ArrayList<>();
	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
	private View view;

	@Before
	public void show() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		view = new View(activity);
		root.addView(view, 100, 100);
		activity.setContentView(root);
		// Runs pending main-thread work so that the view is laid out before any timer starts.
		looper.idle();
	}

	private UpdateTimer timer(int percent, boolean again) {
		// ArrayList.add always returns true, so the listener answers exactly the value of again.
		return new UpdateTimer(view, percent, visible -> reports.add(visible) && again);
	}

	@Test
	public void aShownViewIsReportedEvery100msAGoneOneIsNotAndCancelStops() {
		UpdateTimer timer = timer(100, true);
		looper.idleFor(Duration.ofMillis(300));
		// 300 ms of looper time gives three reports, one per 100 ms.
		assertEquals(List.of(true, true, true), reports);
		view.setVisibility(View.GONE);
		looper.idleFor(Duration.ofMillis(100));
		timer.cancel();
		looper.idleFor(Duration.ofMillis(300));
		// The gone view is reported once as false, and no reports follow cancel.
		assertEquals(List.of(true, true, true, false), reports);
	}

	@Test
	public void aListenerThatAnswersFalseGetsNoMoreReports() {
		timer(100, false);
		looper.idleFor(Duration.ofMillis(500));
		assertEquals(List.of(true), reports);
	}

	@Test
	public void aViewHalfOffScreenPassesBelowHalfAndFailsAbove() {
		// Shifting the view 50 pixels left leaves half of it on screen, so the 40 percent timer
		// reports true and the 60 percent timer reports false.
		view.setX(-50);
		timer(40, false);
		timer(60, false);
		looper.idleFor(Duration.ofMillis(100));
		assertEquals(List.of(true, false), reports);
	}
}
