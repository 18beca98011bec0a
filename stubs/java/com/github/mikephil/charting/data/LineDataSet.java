/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that can't be had
 * here.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode {
        CUBIC_BEZIER
    }

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /**
     * Each setter here keeps nothing, while MPAndroidChart's LineDataSet stores these settings for
     * drawing.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setMode(Mode mode) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public void setDrawCircles(boolean drawCircles) {
    }

    public void setCubicIntensity(float intensity) {
    }

    public void setCircleSize(float size) {
    }

    public void setCircleColor(int color) {
    }

    public void setFillFormatter(IFillFormatter formatter) {
    }
}
