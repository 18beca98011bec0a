/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that can't be had
 * here.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private float mMaximum = Float.NaN;

    public void setValueFormatter(IAxisValueFormatter formatter) {
    }

    /**
     * The minimum is ignored in this stub; the library uses it as the axis's lower bound.
     */
    public void setAxisMinimum(float minimum) {
    }

    public void setAxisMaximum(float maximum) {
        mMaximum = maximum;
    }

    public float getAxisMaximum() {
        return mMaximum;
    }

    public void setDrawLabels(boolean drawLabels) {
    }

    public void setDrawGridLines(boolean drawGridLines) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setAxisLineColor(int color) {
    }
}
