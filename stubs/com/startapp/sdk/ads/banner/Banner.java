// Stand-in for the StartApp ad SDK's banner: an empty layout, of no height, since no ad network is reachable.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
	public Banner(Context context) {
		super(context);
	}
}
