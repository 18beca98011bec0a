/*
 * Finds the skin type test fragment's views in a layout root, stores them on the fragment and
 * hooks up its click handlers. bind looks up each id with findRequiredView, casts it to the
 * field's type and assigns it to the target. It then sets click listeners that forward to the
 * fragment's handlers, and unbind clears the stored fields afterwards. The previous and next
 * buttons both go to one handler that tells them apart by view id. The four answer rows go to
 * another handler, which receives the row as a LinearLayout. Each answer row id is looked up
 * twice: once for its click listener and once for mAnswerLayoutList.
 */
package com.brinoren.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

public class SkinTypeTestFrag$$ViewBinder<T extends SkinTypeTestFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception that names the description string when an id is missing
   * from source. Because fields are assigned in order, a layout that lacks one of these ids stops
   * binding at that point, and the fields before it are already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_start, "field 'mStartLayout'");
    target.mStartLayout = finder.castView(view, R.id.layout_start, "field 'mStartLayout'");
    view = finder.findRequiredView(source, R.id.layout_test, "field 'mTestLayout'");
    target.mTestLayout = finder.castView(view, R.id.layout_test, "field 'mTestLayout'");
    view = finder.findRequiredView(source, R.id.layout_yesno, "field 'mYesNoLayout'");
    target.mYesNoLayout = finder.castView(view, R.id.layout_yesno, "field 'mYesNoLayout'");
    view = finder.findRequiredView(source, R.id.txt_question, "field 'mQuestionText'");
    target.mQuestionText = finder.castView(view, R.id.txt_question, "field 'mQuestionText'");
    view = finder.findRequiredView(source, R.id.layout_first, "field 'mFirstLayout'");
    target.mFirstLayout = finder.castView(view, R.id.layout_first, "field 'mFirstLayout'");
    view = finder.findRequiredView(source, R.id.btn_prev, "field 'mPrevBtn' and method 'onNextClick'");
    target.mPrevBtn = finder.castView(view, R.id.btn_prev, "field 'mPrevBtn'");
    // DebouncingOnClickListener passes a click to doClick only while its shared flag is open, then
    // closes the flag until the main thread reopens it. A fast second tap on any debounced view is
    // therefore dropped instead of moving two questions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The previous button also calls onNextClick, which checks the view id to decide whether
        // to go back or forward.
        target.onNextClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'onNextClick'");
    target.mNextBtn = finder.castView(view, R.id.btn_next, "field 'mNextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_result, "field 'mResultImg'");
    target.mResultImg = finder.castView(view, R.id.img_result, "field 'mResultImg'");
    view = finder.findRequiredView(source, R.id.txt_skin_type, "field 'mSkinTypeText'");
    target.mSkinTypeText = finder.castView(view, R.id.txt_skin_type, "field 'mSkinTypeText'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_answer1, "method 'onAnswerTextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to LinearLayout for onAnswerTextClick, which reads that
        // row's tag to learn which answer was picked.
        target.onAnswerTextClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onAnswerTextClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_answer2, "method 'onAnswerTextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAnswerTextClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onAnswerTextClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_answer3, "method 'onAnswerTextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAnswerTextClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onAnswerTextClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_answer4, "method 'onAnswerTextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAnswerTextClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onAnswerTextClick", 0));
      }
    });
    // The start and result handlers take no arguments, so the clicked view is dropped here.
    view = finder.findRequiredView(source, R.id.btn_start, "method 'onStartClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_result, "method 'onResultClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResultClick();
      }
    });
    // listOf keeps the order given, so position 0 to 3 means the same answer in the image, row and
    // text lists. The fragment depends on this when it fills answer i and records the selected row
    // as value i + 1.
    target.mAnswerImageList = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.img_question1, "field 'mAnswerImageList'"), 
        finder.<ImageView>findRequiredView(source, R.id.img_question2, "field 'mAnswerImageList'"), 
        finder.<ImageView>findRequiredView(source, R.id.img_question3, "field 'mAnswerImageList'"), 
        finder.<ImageView>findRequiredView(source, R.id.img_question4, "field 'mAnswerImageList'"));
    target.mAnswerLayoutList = ButterKnife.Finder.listOf(
        finder.<LinearLayout>findRequiredView(source, R.id.layout_answer1, "field 'mAnswerLayoutList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.layout_answer2, "field 'mAnswerLayoutList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.layout_answer3, "field 'mAnswerLayoutList'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.layout_answer4, "field 'mAnswerLayoutList'"));
    target.mAnswerTextList = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.txt_answer1, "field 'mAnswerTextList'"), 
        finder.<TextView>findRequiredView(source, R.id.txt_answer2, "field 'mAnswerTextList'"), 
        finder.<TextView>findRequiredView(source, R.id.txt_answer3, "field 'mAnswerTextList'"), 
        finder.<TextView>findRequiredView(source, R.id.txt_answer4, "field 'mAnswerTextList'"));
  }

  /**
   * Clears every field that bind assigned, including the three lists. The click listeners set in
   * bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.mStartLayout = null;
    target.mTestLayout = null;
    target.mYesNoLayout = null;
    target.mQuestionText = null;
    target.mFirstLayout = null;
    target.mPrevBtn = null;
    target.mNextBtn = null;
    target.mResultImg = null;
    target.mSkinTypeText = null;
    target.mProgressBar = null;
    target.mAnswerImageList = null;
    target.mAnswerLayoutList = null;
    target.mAnswerTextList = null;
  }
}
