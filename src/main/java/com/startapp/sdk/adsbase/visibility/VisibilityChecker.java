package com.startapp.sdk.adsbase.visibility;

import android.graphics.Rect;
import android.view.View;

/**
 * Tells whether a {@link View} is shown with at least a given share of its area on screen.
 */
public final class VisibilityChecker {

	/**
	 * @param view The view to check, or null once it has been collected.
	 * @param percent The share of the view's area, in percent, that must be visible.
	 * @return <code>true</code> when the view is shown and at least <code>percent</code> percent of
	 *         its area is visible on screen.
	 */
	public static boolean isViewVisible(View view, int percent) {
		Rect visible = new Rect();
		if (view == null || !view.isShown() || !view.getGlobalVisibleRect(visible)) {
			return false;
		}
		// Both sides are cross-multiplied in long, which avoids integer division and overflow: a
		// 100x100 view showing 50x100 passes at 40 percent and fails at 60.
		return 100L * visible.width() * visible.height() >= (long) percent * view.getWidth() * view.getHeight();
	}

}
