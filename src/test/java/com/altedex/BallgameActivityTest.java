/*
 * Robolectric tests of BallgameActivity's game view, an SkView found as the first child of
 * linear5. A frame is produced by drawing the view onto an offscreen bitmap of its own size, and
 * paddle input by a synthetic ACTION_MOVE event. The tests read and set the view's ball, paddle,
 * score and direction fields directly.
 */
package com.altedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.startapp.sdk.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BallgameActivityTest {

	private BallgameActivity activity;
	private BallgameActivity.SkView view;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(BallgameActivity.class).setup().get();
		view = (BallgameActivity.SkView) ((LinearLayout) activity.findViewById(R.id.linear5)).getChildAt(0);
		// One frame is drawn before every test, so each test starts after the view's first draw.
		frame();
	}

	private void frame() {
		// Bitmap.createBitmap throws on a zero width or height, so this relies on setup() having
		// laid the view out.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private void drag(int x, int y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
	}

	@Test
	public void thePlayersPaddleHitsTheBallAndButton1OpensTheGames() {
		assertTrue(((LinearLayout) activity.findViewById(R.id.linear4)).getChildAt(0) instanceof Banner);
		assertEquals("Wait for a moment. ", ShadowToast.getTextOfLatestToast());
		assertNotEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		int y = view.getHeight() / 2;
		// The ball starts at mid-height and, as the next two lines show, stays there for a frame
		// until the paddle is touched.
		assertEquals(y, view.ballY);
		frame();
		assertEquals(y, view.ballY);
		// Drags to the ball's column one pixel below the middle. p1Y then takes exactly that y,
		// and two frames later the ball has moved.
		drag(view.ballX, y + 1);
		assertEquals(y + 1, view.p1Y);
		frame();
		frame();
		assertNotEquals(y, view.ballY);
		assertEquals(GamevewActivity.class.getName(), AppTest.click(activity, R.id.button1, "Games"));
	}

	@Test
	public void aGoalAtEachEndScoresForItsPlayerAndTheBallGoesBackToTheCentre() {
		int x = view.getWidth() / 2, y = view.getHeight() / 2;
		// A ball at y 1 counts as a goal for p1, and the ball is put back at the view's centre.
		view.ballY = 1;
		frame();
		assertEquals(1, view.p1);
		assertEquals(x + "," + y, view.ballX + "," + view.ballY);
		// Both direction fields are cleared before the second goal, so the ball's next step does
		// not depend on the direction left from the first goal.
		view.direct = view.directY = 0;
		view.ballY = view.getHeight() - 1;
		frame();
		assertEquals(1, view.p2);
		assertEquals(x + "," + y, view.ballX + "," + view.ballY);
	}

	@Test
	public void aTouchInTheUpperHalfLeavesThePaddle() {
		int paddle = view.p1Y;
		// A y one pixel above mid-height falls in the upper half, and the test expects p1Y to stay
		// where it was.
		drag(10, view.getHeight() / 2 - 1);
		assertEquals(paddle, view.p1Y);
	}
}
