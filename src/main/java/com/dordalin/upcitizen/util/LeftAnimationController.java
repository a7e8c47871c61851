package com.dordalin.upcitizen.util;

import com.dordalin.upcitizen.R;

/** Slides its view in from and out to the left. */
public class LeftAnimationController extends SlideAnimationController {

	public LeftAnimationController() {
		super(R.anim.slide_in_left, R.anim.slide_out_left);
	}
}
