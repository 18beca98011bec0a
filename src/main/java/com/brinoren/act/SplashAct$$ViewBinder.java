/*
 * Binds the splash screen's version label: bind finds the required view by its id and casts it
 * into the target's mVersionText field, and unbind sets that field back to null.
 */
package com.brinoren.act;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinoren.R;

public class SplashAct$$ViewBinder<T extends SplashAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_version, "field 'mVersionText'");
    target.mVersionText = finder.castView(view, R.id.txt_version, "field 'mVersionText'");
  }

  @Override public void unbind(T target) {
    target.mVersionText = null;
  }
}
