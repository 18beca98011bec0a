/*
 * Connects the analysis result layout to an AnalysisResultFrag. bind looks up each required view
 * by resource id in the source, casts it into the matching field of the target, and attaches
 * debounced click listeners that call the fragment's handlers. unbind clears those fields again.
 * The fragment calls ButterKnife.bind from onCreateView, so every field is set before initialize
 * uses it. The six selector layouts are each looked up twice: once to attach the shared click
 * handler and once to build mResultLayoutList.
 */
package com.brinoren.frag;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

/**
 * The type bound lets one binder serve AnalysisResultFrag or any subclass. The fields it assigns
 * are package-private, which is what lets this class in the same package write them directly.
 */
public class AnalysisResultFrag$$ViewBinder<T extends AnalysisResultFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout. The quoted text only names
    // the field or method in that error message.
    view = finder.findRequiredView(source, R.id.img_region, "field 'mRegionImg'");
    target.mRegionImg = finder.castView(view, R.id.img_region, "field 'mRegionImg'");
    view = finder.findRequiredView(source, R.id.txt_region_name, "field 'mRegionNameText'");
    target.mRegionNameText = finder.castView(view, R.id.txt_region_name, "field 'mRegionNameText'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.txt_date, "field 'mDateText'");
    view = finder.findRequiredView(source, R.id.txt_skin_type, "field 'mSkinTypeText' and method 'onSkinTypeClick'");
    target.mSkinTypeText = finder.castView(view, R.id.txt_skin_type, "field 'mSkinTypeText'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onSkinTypeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSkinTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'mUserNameText'");
    target.mUserNameText = finder.castView(view, R.id.txt_user_name, "field 'mUserNameText'");
    view = finder.findRequiredView(source, R.id.img_grid, "field 'mGridImg'");
    target.mGridImg = finder.castView(view, R.id.img_grid, "field 'mGridImg'");
    view = finder.findRequiredView(source, R.id.btn_grid, "field 'mGridBtn' and method 'onGridClick'");
    target.mGridBtn = finder.castView(view, R.id.btn_grid, "field 'mGridBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam turns the clicked view into a Button because onGridClick takes a Button. The
        // numbers only identify the parameter in the error if the cast fails.
        target.onGridClick(finder.<Button>castParam(p0, "doClick", 0, "onGridClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.layout_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.chart1, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart1, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.layout_analysis, "field 'mAnalysisLayout'");
    target.mAnalysisLayout = finder.castView(view, R.id.layout_analysis, "field 'mAnalysisLayout'");
    view = finder.findRequiredView(source, R.id.layout_radar, "field 'mRadarLayout'");
    target.mRadarLayout = finder.castView(view, R.id.layout_radar, "field 'mRadarLayout'");
    view = finder.findRequiredView(source, R.id.txt_result, "field 'mResultText'");
    target.mResultText = finder.castView(view, R.id.txt_result, "field 'mResultText'");
    view = finder.findRequiredView(source, R.id.circleAnimIndicator, "field 'mCustomIndicator'");
    target.mCustomIndicator = finder.castView(view, R.id.circleAnimIndicator, "field 'mCustomIndicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // The six selectors have no single field of their own. They all call onResultClick with the
    // clicked view, and the fragment tells them apart by id.
    view = finder.findRequiredView(source, R.id.layout_select_radar, "method 'onResultClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResultClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_select_1, "method 'onResultClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResultClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_select_2, "method 'onResultClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResultClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_select_3, "method 'onResultClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResultClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_select_4, "method 'onResultClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResultClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_select_5, "method 'onResultClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResultClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_expert_advice, "method 'onExpertAdviceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExpertAdviceClick();
      }
    });
    // listOf keeps this order, with the radar selector first. That is why index 0 of
    // mResultLayoutList is the selector that initializeLayout picks initially.
    target.mResultLayoutList = ButterKnife.Finder.listOf(
        finder.<LinearLayout>findRequiredView(source, R.id.layout_select_radar, "field 'mResultLayoutList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.layout_select_1, "field 'mResultLayoutList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.layout_select_2, "field 'mResultLayoutList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.layout_select_3, "field 'mResultLayoutList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.layout_select_4, "field 'mResultLayoutList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.layout_select_5, "field 'mResultLayoutList'"));
  }

  /**
   * Only the fields are cleared. The listeners attached in bind stay on their views and still hold
   * the target they captured.
   */
  @Override public void unbind(T target) {
    target.mRegionImg = null;
    target.mRegionNameText = null;
    target.mDateText = null;
    target.mSkinTypeText = null;
    target.mUserNameText = null;
    target.mGridImg = null;
    target.mGridBtn = null;
    target.mScrollView = null;
    target.mChart = null;
    target.mAnalysisLayout = null;
    target.mRadarLayout = null;
    target.mResultText = null;
    target.mCustomIndicator = null;
    target.mViewPager = null;
    target.mResultLayoutList = null;
  }
}
