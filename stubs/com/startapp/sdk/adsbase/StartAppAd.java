// Stand-in for the StartApp ad SDK's full-screen ad: no ad network is reachable, so every load
// fails and no ad is ever shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
	public enum AdMode { REWARDED_VIDEO }

	public StartAppAd(Context context) {
	}

	public void loadAd(AdMode mode, AdEventListener listener) {
		listener.onFailedToReceiveAd(this);
	}

	public void showAd() {
	}

	public void setVideoListener(VideoListener listener) {
	}
}
