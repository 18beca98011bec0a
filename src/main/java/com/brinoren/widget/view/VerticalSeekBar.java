/*
 * Turns a SeekBar on its side. Measuring and resizing swap width and height so the base class lays
 * out its track along the tall axis, drawing rotates the canvas to match, and touches are
 * converted from the y position into progress directly.
 */
package com.brinoren.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn and touched vertically, with its minimum at the bottom.
 */
public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing h and w in swapped order makes SeekBar size its track to the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The parent measured with swapped specs, so its result is swapped back to fit the
        // vertical slot.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating by -90 degrees points the track upward. Translating by -height then moves it
        // back into view, with the start at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    /**
     * Redraws the thumb at the current progress.
     */
    public void updateThumb() {
        // Reruns the swapped size logic so the thumb is placed again for the progress just set.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Math.max guards against dividing by zero before layout. A y of 0 at the top
                // gives max. For example, max 100, height 200 and y 50 give 100 - 25 = 75.
                int height = Math.max(1, getHeight());
                setProgress(getMax() - (int) (getMax() * event.getY() / height));
                updateThumb();
                break;
        }
        // Returns true for every action while enabled, so the whole gesture stays with this view.
        return true;
    }
}
