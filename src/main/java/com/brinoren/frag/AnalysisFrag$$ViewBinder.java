/*
 * Binds the camera preview, timer and photo buttons, tutorial overlay and title text into
 * AnalysisFrag. Click listeners on four views all call onButtonClick. The close and tutorial-close
 * buttons are looked up only to attach their clicks, so unbind clears just the five stored fields.
 * Every lookup is required, so a layout missing any of these ids fails at bind time.
 */
package com.brinoren.frag;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;
import com.wonderkiln.camerakit.CameraView;

public class AnalysisFrag$$ViewBinder<T extends AnalysisFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cameraView, "field 'mCameraView'");
    target.mCameraView = finder.castView(view, R.id.cameraView, "field 'mCameraView'");
    view = finder.findRequiredView(source, R.id.btn_timer, "field 'mTimerBtn' and method 'onButtonClick'");
    target.mTimerBtn = finder.castView(view, R.id.btn_timer, "field 'mTimerBtn'");
    // Debounced listeners ignore a second click that arrives before the first click's frame
    // completes, so a double tap on the photo button cannot start two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_photo, "field 'mPhotoBtn' and method 'onButtonClick'");
    target.mPhotoBtn = finder.castView(view, R.id.btn_photo, "field 'mPhotoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tutorial, "field 'mTutorialLayout'");
    target.mTutorialLayout = finder.castView(view, R.id.layout_tutorial, "field 'mTutorialLayout'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.txt_title, "field 'mTitleText'");
    // Only a listener is attached here; the fragment declares no field for the close button, so
    // the view is not stored.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tuto_close, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCameraView = null;
    target.mTimerBtn = null;
    target.mPhotoBtn = null;
    target.mTutorialLayout = null;
    target.mTitleText = null;
  }
}
