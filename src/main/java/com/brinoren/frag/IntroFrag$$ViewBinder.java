/*
 * Wires the intro fragment's pager, indicator layout and language button fields to views found by
 * id, and routes clicks on the language and start buttons to the fragment's handlers.
 */
package com.brinoren.frag;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

public class IntroFrag$$ViewBinder<T extends com.brinoren.frag.IntroFrag> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_intro, "field 'mIntroPager'");
    target.mIntroPager = finder.castView(view, R.id.pager_intro, "field 'mIntroPager'");
    view = finder.findRequiredView(source, R.id.layout_indicator, "field 'mIndicatorLayout'");
    target.mIndicatorLayout = finder.castView(view, R.id.layout_indicator, "field 'mIndicatorLayout'");
    view = finder.findRequiredView(source, R.id.btn_lang, "field 'mLangBtn' and method 'onLangClick'");
    target.mLangBtn = finder.castView(view, R.id.btn_lang, "field 'mLangBtn'");
    // The language button is both a bound field and a click target; the debouncing listener drops
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLangClick();
      }
    });
    // The start button has only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_start, "method 'onStartClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIntroPager = null;
    target.mIndicatorLayout = null;
    target.mLangBtn = null;
  }
}
