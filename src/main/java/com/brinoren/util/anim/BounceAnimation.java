/*
 * Shakes a view sideways: translationX goes from 30 pixels left back to rest, then makes a smaller
 * 15-pixel jog and ends at 0.
 */
package com.brinoren.util.anim;

import android.animation.ObjectAnimator;
import android.view.View;

public class BounceAnimation extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "translationX", -30, 0, 0, -15, 0, 0, 0)
        );
    }
}
