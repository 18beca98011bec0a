/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that can't be had
 * here. The offsets of the drawing area.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
