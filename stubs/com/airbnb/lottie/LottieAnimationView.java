// Stand-in for Lottie's animation view (an animation renderer that needs AppCompat): a plain
// ImageView that shows the layout's placeholder drawable.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
	public LottieAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
