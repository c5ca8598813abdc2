// Stand-in for Firebase, which no registry here serves: initializing it does nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
	/**
	 * This returns void, unlike Firebase, whose initializeApp returns the FirebaseApp.
	 */
	public static void initializeApp(Context context) {
	}
}
