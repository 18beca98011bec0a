/*
 * Connects PhotoDiagnosisFrag's layout to its fields and click handlers. bind looks up each view
 * in source by resource id, casts the five region containers to LinearLayout and stores them on
 * the target. It then attaches a click listener to six buttons, and every one of them forwards to
 * the target's onPointClick with the clicked view. unbind clears only the five layout fields.
 */
package com.brinoren.frag;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

public class PhotoDiagnosisFrag$$ViewBinder<T extends PhotoDiagnosisFrag> implements ButterKnife.ViewBinder<T> {

   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView throws if the id is missing from source. The quoted text only names the
      // field or method in that error message.
      view = (View)finder.findRequiredView(source, R.id.layout_jaw, "field \'mJawLayout\'");
      // castView checks that the found view really is a LinearLayout before it is assigned to the
      // fragment field.
      target.mJawLayout = (LinearLayout)finder.castView(view, R.id.layout_jaw, "field \'mJawLayout\'");
      view = (View)finder.findRequiredView(source, R.id.layout_nose, "field \'mNoseLayout\'");
      target.mNoseLayout = (LinearLayout)finder.castView(view, R.id.layout_nose, "field \'mNoseLayout\'");
      view = (View)finder.findRequiredView(source, R.id.layout_forehead, "field \'mForeheadLayout\'");
      target.mForeheadLayout = (LinearLayout)finder.castView(view, R.id.layout_forehead, "field \'mForeheadLayout\'");
      view = (View)finder.findRequiredView(source, R.id.layout_cheek_left, "field \'mCheekLeftLayout\'");
      target.mCheekLeftLayout = (LinearLayout)finder.castView(view, R.id.layout_cheek_left, "field \'mCheekLeftLayout\'");
      view = (View)finder.findRequiredView(source, R.id.layout_cheek_right, "field \'mCheekRightLayout\'");
      target.mCheekRightLayout = (LinearLayout)finder.castView(view, R.id.layout_cheek_right, "field \'mCheekRightLayout\'");
      view = (View)finder.findRequiredView(source, R.id.btn_forehead, "method \'onPointClick\'");
      // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so one tap
      // cannot start the same screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onPointClick(p0);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.btn_nose, "method \'onPointClick\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onPointClick(p0);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.btn_jaw, "method \'onPointClick\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onPointClick(p0);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.btn_cheek_left, "method \'onPointClick\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onPointClick(p0);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.btn_cheek_right, "method \'onPointClick\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onPointClick(p0);
         }
      });
      // The user-selection button shares the region handler, and onPointClick tells the buttons
      // apart only by view id.
      view = (View)finder.findRequiredView(source, R.id.btn_user_selection, "method \'onPointClick\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onPointClick(p0);
         }
      });
   }

   /**
    * Only the fields assigned in bind are nulled here. The click listeners stay attached to their
    * views.
    */
   public void unbind(T target) {
      target.mJawLayout = null;
      target.mNoseLayout = null;
      target.mForeheadLayout = null;
      target.mCheekLeftLayout = null;
      target.mCheekRightLayout = null;
   }
}
