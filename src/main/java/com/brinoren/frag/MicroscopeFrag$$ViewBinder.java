/*
 * Connects MicroscopeFrag to its inflated layout. bind looks up each view by id in the source,
 * casts it to the field's type and stores it on the target. It also attaches click listeners that
 * forward to onButtonClick. unbind clears the stored fields. bind must run before the target uses
 * any of these fields.
 */
package com.brinoren.frag;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

public class MicroscopeFrag$$ViewBinder<T extends MicroscopeFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing one of these views stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.cameraView, "field 'mCameraView'");
    target.mCameraView = finder.castView(view, R.id.cameraView, "field 'mCameraView'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seekbar, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.layout_time, "field 'mTimeLayout'");
    target.mTimeLayout = finder.castView(view, R.id.layout_time, "field 'mTimeLayout'");
    view = finder.findRequiredView(source, R.id.img_thumb, "field 'mThumbImg' and method 'onButtonClick'");
    target.mThumbImg = finder.castView(view, R.id.img_thumb, "field 'mThumbImg'");
    // The same view object gets the listener; ButterKnife's debouncing listener suppresses rapid
    // repeat clicks before forwarding them to onButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_switch, "field 'mSwitchImg'");
    target.mSwitchImg = finder.castView(view, R.id.img_switch, "field 'mSwitchImg'");
    view = finder.findRequiredView(source, R.id.img_flicker, "field 'mFlickerImg'");
    target.mFlickerImg = finder.castView(view, R.id.img_flicker, "field 'mFlickerImg'");
    view = finder.findRequiredView(source, R.id.btn_photo, "field 'mPhotoBtn' and method 'onButtonClick'");
    target.mPhotoBtn = finder.castView(view, R.id.btn_photo, "field 'mPhotoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_time, "field 'mTimeText'");
    target.mTimeText = finder.castView(view, R.id.txt_time, "field 'mTimeText'");
    // layout_switch and btn_close get only a click listener and no field, so the fragment reacts
    // to their clicks but holds no reference to them.
    view = finder.findRequiredView(source, R.id.layout_switch, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eight fields are cleared here; the listeners set in bind stay on the views.
    target.mCameraView = null;
    target.mSeekBar = null;
    target.mTimeLayout = null;
    target.mThumbImg = null;
    target.mSwitchImg = null;
    target.mFlickerImg = null;
    target.mPhotoBtn = null;
    target.mTimeText = null;
  }
}
