/*
 * Pulses a view by shrinking it to 30% and back, scaling X and Y together so its proportions stay.
 */
package com.brinoren.util.anim;

import android.animation.ObjectAnimator;
import android.view.View;

public class PulseAnimator extends BaseViewAnimator {
	
	private final static float TO_SCALE = 0.3f;

	@Override
	protected void prepare(View target) {
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "scaleY", 1, TO_SCALE, 1),
				ObjectAnimator.ofFloat(target, "scaleX", 1, TO_SCALE, 1)
				);
	}
}
