// Stand-in for the StartApp ad SDK's ad preferences: no ad network is reached, so they are not kept.
package com.startapp.sdk.adsbase;

public class SDKAdPreferences {
	public SDKAdPreferences setAge(int age) {
		return this;
	}
}
