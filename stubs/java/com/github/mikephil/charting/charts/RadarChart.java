/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that can't be had
 * here. The first data set is drawn as a polygon, one corner per entry, scaled to the Y axis.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

public class RadarChart extends Chart<RadarData> {
    private final YAxis mYAxis = new YAxis();

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setDrawWeb(boolean drawWeb) {
    }

    /**
     * Draws only the first data set as an outline, with no web, labels or fill; the library draws
     * every data set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getData() == null || getData().getDataSets().isEmpty()) {
            return;
        }
        IRadarDataSet set = getData().getDataSets().get(0);
        int count = set.getEntryCount();
        float max = Float.isNaN(mYAxis.getAxisMaximum()) ? 100f : mYAxis.getAxisMaximum();
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy) * 0.9f;
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            float r = radius * Math.min(1f, set.getEntryForIndex(i).getY() / max);
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        mPaint.setColor(set.getColor());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4f);
        canvas.drawPath(path, mPaint);
    }
}
