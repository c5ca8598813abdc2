package com.startapp.sdk.adsbase.visibility;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Checks the visibility of a {@link View} every 100 ms on the main thread and reports it to a listener.
 *
 */
public final class UpdateTimer {

	/**
	 * A listener to be notified on updates.
	 * 
	 */
	public static interface OnUpdateListener {

		/**
		 * Called with the result of each visibility check.
		 * 
		 * @param visible The result of the visibility check for the view.
		 * @return
		 *         <code>true</code> to check again after 100 ms,
		 *         <code>false</code> to stop.
		 */
		public boolean onUpdate(boolean visible);

	}

	/**
	 * Only a weak reference is held, so the timer never keeps the view alive; once the view is
	 * collected, get() returns null and that null is what gets checked.
	 */
	private final WeakReference<View> viewRef;
	private final int percent;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Creates a new {@link UpdateTimer} for a given view and schedules the first check.
	 * 
	 * @param view A {@link View} to check.
	 * @param percent The value passed to the visibility check together with the view.
	 * @param listener A listener to be notified on updates.
	 */
	public UpdateTimer(final View view, final int percent, final OnUpdateListener listener) {
		viewRef = new WeakReference<View>(view);
		this.percent = percent;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The listener's answer decides whether another check is posted, so returning
				// false is the only way the loop ends besides cancel().
				if (listener.onUpdate(VisibilityChecker.isViewVisible(viewRef.get(), percent))) {
					handler.postDelayed(this, 100L);
				}
			}
		}, 100L);
	}

	/**
	 * Cancels the timer.
	 */
	public void cancel() {
		// A null token removes every pending callback and message on this handler, including the
		// repeating check.
		handler.removeCallbacksAndMessages(null);
	}

}
