// Stand-in for the StartApp ad SDK, an ad service that no registry here serves: no ad network is
// reached, so starting it does nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String appId, SDKAdPreferences preferences) {
	}
}
