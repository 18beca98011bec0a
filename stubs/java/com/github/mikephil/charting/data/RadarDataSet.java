/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that can't be had
 * here.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> implements IRadarDataSet {
    public RadarDataSet(List<RadarEntry> entries, String label) {
        super(entries, label);
    }

    /**
     * These setters keep nothing, while MPAndroidChart stores each highlight-circle setting.
     */
    public void setHighlightCircleFillColor(int color) {
    }

    public void setHighlightCircleOuterRadius(float radius) {
    }

    public void setHighlightCircleInnerRadius(float radius) {
    }

    public void setHighlightCircleStrokeWidth(float width) {
    }
}
