/*
 * Holds one view and its two loaded animations. initAnimations must run before show or hide, which
 * use the stored view. Subclasses supply the animation resource ids.
 */
package com.dordalin.upcitizen.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Shows and hides one view, sliding it in and out with the given animations when asked to.
 */
public class SlideAnimationController {

	private final int inAnimation, outAnimation;
	private View view;
	private Animation slideIn, slideOut;

	/**
	 * Package-private, so instances come from subclasses or other classes in this package.
	 */
	SlideAnimationController(int inAnimation, int outAnimation) {
		this.inAnimation = inAnimation;
		this.outAnimation = outAnimation;
	}

	public void initAnimations(Context context, View view) {
		this.view = view;
		slideIn = AnimationUtils.loadAnimation(context, inAnimation);
		slideOut = AnimationUtils.loadAnimation(context, outAnimation);
	}

	public void show(boolean animate) {
		// The view is made visible before the slide-in starts so that the animation has something
		// to draw.
		view.setVisibility(View.VISIBLE);
		if (animate) {
			view.startAnimation(slideIn);
		}
	}

	public void hide(boolean animate) {
		if (animate) {
			view.startAnimation(slideOut);
		}
		view.setVisibility(View.GONE);
	}
}
