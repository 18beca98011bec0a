/*
 * Connects an AuthStep1Frag target's views to its fields and handlers, and later releases them.
 * bind finds each required view in the source by id, casts it into the matching field, then adds
 * listeners. Debounced clicks call onCountryClick, onTermClick and onAuthNumberClick. Text
 * watchers on the country and phone fields call onTextChanged after each edit. unbind nulls the
 * five fields but leaves the listeners attached.
 */
package com.brinoren.frag;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

public class AuthStep1Frag$$ViewBinder<T extends AuthStep1Frag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each view's listeners must be attached before the
    // next lookup reassigns it.
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // methods tied to that id so the failure can say which binding broke.
    view = finder.findRequiredView(source, R.id.txt_term, "field 'mTermText'");
    target.mTermText = finder.castView(view, R.id.txt_term, "field 'mTermText'");
    view = finder.findRequiredView(source, R.id.eTxt_country, "field 'mCountryInput', method 'onCountryClick', and method 'onTextChanged'");
    target.mCountryInput = finder.castView(view, R.id.eTxt_country, "field 'mCountryInput'");
    // The debouncing listener drops clicks that arrive right after a previous one, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClick();
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only the after-change callback forwards, so the target always reads the text as it stands
      // once the edit is done.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged();
      }
    });
    // The phone field gets only a text watcher and no click listener.
    view = finder.findRequiredView(source, R.id.eTxt_phone_number, "field 'mPhoneNumberInput' and method 'onTextChanged'");
    target.mPhoneNumberInput = finder.castView(view, R.id.eTxt_phone_number, "field 'mPhoneNumberInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_term, "field 'mTermCheckBox' and method 'onTermClick'");
    target.mTermCheckBox = finder.castView(view, R.id.cb_term, "field 'mTermCheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_auth_number, "field 'mAuthNumberBtn' and method 'onAuthNumberClick'");
    target.mAuthNumberBtn = finder.castView(view, R.id.btn_auth_number, "field 'mAuthNumberBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthNumberClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released while the target lives on; handlers still
    // attached to those views can call into the target.
    target.mTermText = null;
    target.mCountryInput = null;
    target.mPhoneNumberInput = null;
    target.mTermCheckBox = null;
    target.mAuthNumberBtn = null;
  }
}
