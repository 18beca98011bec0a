/*
 * Binds the five chart views, chart1 to chart5, of a DiagnosisGraphFrag layout to the fragment's
 * LineChart fields, and unbind nulls the same five fields. Each view is required, so a missing id
 * fails with the field name in the message. No listeners are attached.
 */
package com.brinoren.frag;

import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.brinoren.R;

public class DiagnosisGraphFrag$$ViewBinder<T extends com.brinoren.frag.DiagnosisGraphFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart1, "field 'mRedSkinChart'");
    target.mRedSkinChart = finder.castView(view, R.id.chart1, "field 'mRedSkinChart'");
    view = finder.findRequiredView(source, R.id.chart2, "field 'mSpotChart'");
    target.mSpotChart = finder.castView(view, R.id.chart2, "field 'mSpotChart'");
    view = finder.findRequiredView(source, R.id.chart3, "field 'mSebumChart'");
    target.mSebumChart = finder.castView(view, R.id.chart3, "field 'mSebumChart'");
    view = finder.findRequiredView(source, R.id.chart4, "field 'mPoreChart'");
    target.mPoreChart = finder.castView(view, R.id.chart4, "field 'mPoreChart'");
    view = finder.findRequiredView(source, R.id.chart5, "field 'mWrinkleChart'");
    target.mWrinkleChart = finder.castView(view, R.id.chart5, "field 'mWrinkleChart'");
  }

  /**
   * Once this runs, the fragment's chart fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mRedSkinChart = null;
    target.mSpotChart = null;
    target.mSebumChart = null;
    target.mPoreChart = null;
    target.mWrinkleChart = null;
  }
}
