/*
 * Binds the description text, photo image and the re-take and analyze buttons into
 * AnalysisCaptureFrag, and routes both button clicks to the one onBtnClick handler, which tells
 * them apart by view id; unbind nulls all four fields.
 */
package com.brinoren.frag;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

public class AnalysisCaptureFrag$$ViewBinder<T extends AnalysisCaptureFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_desc, "field 'mDescText'");
    target.mDescText = finder.castView(view, R.id.txt_desc, "field 'mDescText'");
    view = finder.findRequiredView(source, R.id.img_photo, "field 'mPhotoImg'");
    target.mPhotoImg = finder.castView(view, R.id.img_photo, "field 'mPhotoImg'");
    view = finder.findRequiredView(source, R.id.btn_re_take, "field 'mReTakeBtn' and method 'onBtnClick'");
    target.mReTakeBtn = finder.castView(view, R.id.btn_re_take, "field 'mReTakeBtn'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's frame has
    // passed, so a quick double tap cannot run onBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_analyze, "field 'mAnalyzeBtn' and method 'onBtnClick'");
    target.mAnalyzeBtn = finder.castView(view, R.id.btn_analyze, "field 'mAnalyzeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mDescText = null;
    target.mPhotoImg = null;
    target.mReTakeBtn = null;
    target.mAnalyzeBtn = null;
  }
}
