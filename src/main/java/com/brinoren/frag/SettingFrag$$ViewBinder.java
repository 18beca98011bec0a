/*
 * Connects SettingFrag's layout to its text fields and click handlers. bind fetches each view by
 * id and casts the four info views to TextView. It attaches debouncing listeners: the language row
 * calls onLanguageClick, and terms, policy, advice and logout all call onSettingClick with the
 * clicked view. unbind nulls the four text fields.
 */
package com.brinoren.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

public class SettingFrag$$ViewBinder<T extends SettingFrag> implements ButterKnife.ViewBinder<T> {

   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View)finder.findRequiredView(source, R.id.txt_phone_number, "field \'mPhoneNumberText\'");
      target.mPhoneNumberText = (TextView)finder.castView(view, R.id.txt_phone_number, "field \'mPhoneNumberText\'");
      view = (View)finder.findRequiredView(source, R.id.txt_serial_number, "field \'mSerialNumberText\'");
      target.mSerialNumberText = (TextView)finder.castView(view, R.id.txt_serial_number, "field \'mSerialNumberText\'");
      // txt_language is both a field and a click target, so one lookup serves both. The error
      // description names both.
      view = (View)finder.findRequiredView(source, R.id.txt_language, "field \'mLanguageText\' and method \'onLanguageClick\'");
      target.mLanguageText = (TextView)finder.castView(view, R.id.txt_language, "field \'mLanguageText\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onLanguageClick();
         }
      });
      view = (View)finder.findRequiredView(source, R.id.txt_version, "field \'mVersionText\'");
      target.mVersionText = (TextView)finder.castView(view, R.id.txt_version, "field \'mVersionText\'");
      // These four views share onSettingClick, which branches on the id of the view it receives.
      view = (View)finder.findRequiredView(source, R.id.txt_term, "method \'onSettingClick\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onSettingClick(p0);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.txt_policy, "method \'onSettingClick\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onSettingClick(p0);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.txt_advice, "method \'onSettingClick\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onSettingClick(p0);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.btn_logout, "method \'onSettingClick\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onSettingClick(p0);
         }
      });
   }

   /**
    * Only the text fields are cleared. The listeners stay on their views.
    */
   public void unbind(T target) {
      target.mPhoneNumberText = null;
      target.mSerialNumberText = null;
      target.mLanguageText = null;
      target.mVersionText = null;
   }
}
