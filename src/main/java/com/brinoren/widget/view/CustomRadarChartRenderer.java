/*
 * Subclasses the chart library's RadarChartRenderer and only forwards the chart, animator and
 * viewport handler to it. All drawing is therefore the library's own.
 */
package com.brinoren.widget.view;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.renderer.RadarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The renderer of the analysis result's radar chart.
 */
public class CustomRadarChartRenderer extends RadarChartRenderer {
    public CustomRadarChartRenderer(RadarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
