/*
 * Binds QRCodeFrag's two buttons through debouncing click listeners. btn_input calls onInputClick
 * with no arguments. btn_toggle_flash passes the clicked view to onToggleFlashClick, so the
 * handler can mark that view as selected.
 */
package com.brinoren.frag;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

public class QRCodeFrag$$ViewBinder<T extends QRCodeFrag> implements ButterKnife.ViewBinder<T> {

   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View)finder.findRequiredView(source, R.id.btn_input, "method \'onInputClick\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onInputClick();
         }
      });
      view = (View)finder.findRequiredView(source, R.id.btn_toggle_flash, "method \'onToggleFlashClick\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onToggleFlashClick(p0);
         }
      });
   }

   /**
    * No fields are bound for this class, so there are no references to clear.
    */
   public void unbind(T target) {
   }
}
