/*
 * Assigns MainAct's seven action-bar view fields from the inflated layout and clears them again.
 * bind looks up each id in source, which fails when the view is missing (the string names the
 * field for that error), and casts it to the field's type. unbind sets the same seven fields back
 * to null.
 */
package com.brinoren.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinoren.R;

public class MainAct$$ViewBinder<T extends MainAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_action_bar_left, "field 'mActionBarLeftLayout'");
    target.mActionBarLeftLayout = finder.castView(view, R.id.layout_action_bar_left, "field 'mActionBarLeftLayout'");
    view = finder.findRequiredView(source, R.id.img_action_bar_left, "field 'mActionBarLeftImg'");
    target.mActionBarLeftImg = finder.castView(view, R.id.img_action_bar_left, "field 'mActionBarLeftImg'");
    view = finder.findRequiredView(source, R.id.layout_action_bar_right, "field 'mActionBarRightLayout'");
    target.mActionBarRightLayout = finder.castView(view, R.id.layout_action_bar_right, "field 'mActionBarRightLayout'");
    view = finder.findRequiredView(source, R.id.img_action_bar_right, "field 'mActionBarRightImg'");
    target.mActionBarRightImg = finder.castView(view, R.id.img_action_bar_right, "field 'mActionBarRightImg'");
    view = finder.findRequiredView(source, R.id.txt_action_bar_right, "field 'mActionBarRightText'");
    target.mActionBarRightText = finder.castView(view, R.id.txt_action_bar_right, "field 'mActionBarRightText'");
    view = finder.findRequiredView(source, R.id.txt_action_bar_title, "field 'mActionBarTitleText'");
    target.mActionBarTitleText = finder.castView(view, R.id.txt_action_bar_title, "field 'mActionBarTitleText'");
    view = finder.findRequiredView(source, R.id.layout_action_bar, "field 'mActionBarLayout'");
    target.mActionBarLayout = finder.castView(view, R.id.layout_action_bar, "field 'mActionBarLayout'");
  }

  /**
   * Clears exactly the fields set in bind, so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.mActionBarLeftLayout = null;
    target.mActionBarLeftImg = null;
    target.mActionBarRightLayout = null;
    target.mActionBarRightImg = null;
    target.mActionBarRightText = null;
    target.mActionBarTitleText = null;
    target.mActionBarLayout = null;
  }
}
