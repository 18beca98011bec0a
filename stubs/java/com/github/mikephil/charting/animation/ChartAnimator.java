/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that can't be had
 * here. Animations are only kept.
 */
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    private int mDurationX;
    private int mDurationY;

    public void animateXY(int durationX, int durationY) {
        mDurationX = durationX;
        mDurationY = durationY;
    }
}
