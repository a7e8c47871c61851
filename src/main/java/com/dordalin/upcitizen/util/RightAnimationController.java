package com.dordalin.upcitizen.util;

import com.dordalin.upcitizen.R;

/** Slides its view in from and out to the right. */
public class RightAnimationController extends SlideAnimationController {

	public RightAnimationController() {
		super(R.anim.slide_in_right, R.anim.slide_out_right);
	}
}
