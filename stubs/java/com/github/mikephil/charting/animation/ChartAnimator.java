/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that can't be had
 * here. Animations are not run.
 */
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
