/*
 * Binds the area-name EditText from the fragment's inflated layout into mAreaNameInput and nulls
 * it on unbind; a layout without that id makes the required lookup fail instead of leaving the
 * field null.
 */
package com.brinoren.frag;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brinoren.R;

public class AddAreaFrag$$ViewBinder<T extends AddAreaFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.eTxt_area_name, "field 'mAreaNameInput'");
    target.mAreaNameInput = finder.castView(view, R.id.eTxt_area_name, "field 'mAreaNameInput'");
  }

  @Override
  public void unbind(T target) {
    target.mAreaNameInput = null;
  }
}
