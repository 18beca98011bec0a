/*
 * Connects the preview fragment's indicator and pager fields to views in the source: each is found
 * as a required view by its id and cast to the field's type, and unbind sets both back to null.
 */
package com.brinoren.frag;

import android.view.View;

import butterknife.ButterKnife;

import com.brinoren.R;

public class ImagePreviewFrag$$ViewBinder<T extends com.brinoren.frag.ImagePreviewFrag> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circleAnimIndicator, "field 'mCustomIndicator'");
    target.mCustomIndicator = finder.castView(view, R.id.circleAnimIndicator, "field 'mCustomIndicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mCustomIndicator = null;
    target.mViewPager = null;
  }
}
