package com.brinoren.util.anim;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * The base of the view animations: a subclass fills the AnimatorSet in prepare.
 */
public abstract class BaseViewAnimator {
    private final AnimatorSet mAnimatorSet;

    public BaseViewAnimator() {
        mAnimatorSet = new AnimatorSet();
    }

    protected abstract void prepare(View target);

    public AnimatorSet getAnimatorAgent() {
        return mAnimatorSet;
    }
}
