/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that can't be had
 * here. Each data set is drawn as a polyline over the view's width, with a dot per entry.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> implements LineDataProvider {
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The drag, scale, pinch zoom and grid background setters are ignored in this stub, unlike the
     * library, which applies them.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /**
     * Draws only lines and dots for each data set, with no axes, labels, grid or legend, unlike
     * the library's renderer.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getData() == null) {
            return;
        }
        for (ILineDataSet set : getData().getDataSets()) {
            float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = -Float.MAX_VALUE;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
            float w = getWidth() - 80, h = getHeight() - 40, spanX = Math.max(1e-6f, maxX - minX), spanY = Math.max(1e-6f, maxY - minY);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(3f);
            float px = 0, py = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = 40 + w * (e.getX() - minX) / spanX, y = 20 + h - h * (e.getY() - minY) / spanY;
                if (i > 0) canvas.drawLine(px, py, x, y, mPaint);
                canvas.drawCircle(x, y, 6f, mPaint);
                px = x;
                py = y;
            }
        }
    }
}
