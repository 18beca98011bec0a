/*
 * Binds AuthStep2Frag's five view fields to views found by id in the given source, and sends text
 * and click events back to the fragment. bind looks up each view, casts it into the matching field
 * and attaches listeners. Edits to the auth number input call onTextChanged, and clicks on the
 * confirm and retry buttons call onAuthConfirmClick and onRetryClick. unbind clears the same five
 * fields, so the fragment's fields are usable only between bind and unbind.
 */
package com.brinoren.frag;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

public class AuthStep2Frag$$ViewBinder<T extends AuthStep2Frag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of the field, and of the method where one is bound, which
    // ButterKnife uses when reporting a missing view.
    view = finder.findRequiredView(source, R.id.txt_phone_number, "field 'mPhoneNumberText'");
    target.mPhoneNumberText = finder.castView(view, R.id.txt_phone_number, "field 'mPhoneNumberText'");
    view = finder.findRequiredView(source, R.id.txt_auth_count, "field 'mAuthCountText'");
    target.mAuthCountText = finder.castView(view, R.id.txt_auth_count, "field 'mAuthCountText'");
    view = finder.findRequiredView(source, R.id.eTxt_auth_number, "field 'mAuthNumberInput' and method 'onTextChanged'");
    target.mAuthNumberInput = finder.castView(view, R.id.eTxt_auth_number, "field 'mAuthNumberInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3) {
        
      }

      @Override
      public void beforeTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3) {
        
      }

      // Only the after-change callback forwards to the fragment, so the fragment sees the finished
      // text; the other two callbacks do nothing.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_auth_confirm, "field 'mAuthConfirmBtn' and method 'onAuthConfirmClick'");
    target.mAuthConfirmBtn = finder.castView(view, R.id.btn_auth_confirm, "field 'mAuthConfirmBtn'");
    // The clicked view passed to doClick is ignored, because the fragment's handler takes no
    // arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onAuthConfirmClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_retry, "field 'mRetryBtn' and method 'onRetryClick'");
    target.mRetryBtn = finder.castView(view, R.id.btn_retry, "field 'mRetryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onRetryClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mPhoneNumberText = null;
    target.mAuthCountText = null;
    target.mAuthNumberInput = null;
    target.mAuthConfirmBtn = null;
    target.mRetryBtn = null;
  }
}
