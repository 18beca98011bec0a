/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer that can't be had
 * here.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
