// Stand-in for the StartApp ad SDK's listener of rewarded videos.
package com.startapp.sdk.adsbase;

public interface VideoListener {
	void onVideoCompleted();
}
