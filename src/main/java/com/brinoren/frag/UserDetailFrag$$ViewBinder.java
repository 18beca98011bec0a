/*
 * Connects UserDetailFrag's layout to its view fields and click handlers through ButterKnife. bind
 * finds each required view in the inflated source by id, casts it to the field's declared type and
 * stores it on the target. It also attaches debounced click listeners that call onClearDataClick
 * and onSkinTypeClick. unbind nulls the ten view fields so the fragment stops holding views from a
 * layout that is gone. ButterKnife.bind in UserDetailFrag.onCreateView drives bind, so every field
 * is set before initializeLayout reads it.
 */
package com.brinoren.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

public class UserDetailFrag$$ViewBinder<T extends UserDetailFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs findRequiredView with castView for one id, and the quoted description names
   * the field or method that needs the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and its message carries the
    // description, so a layout missing any of these views fails at bind time rather than later
    // with a null field.
    view = finder.findRequiredView(source, R.id.txt_nick_name, "field 'mNickNameText'");
    target.mNickNameText = finder.castView(view, R.id.txt_nick_name, "field 'mNickNameText'");
    view = finder.findRequiredView(source, R.id.txt_header, "field 'mHeaderText'");
    target.mHeaderText = finder.castView(view, R.id.txt_header, "field 'mHeaderText'");
    view = finder.findRequiredView(source, R.id.txt_age, "field 'mAgeText'");
    target.mAgeText = finder.castView(view, R.id.txt_age, "field 'mAgeText'");
    view = finder.findRequiredView(source, R.id.txt_gender, "field 'mGenderText'");
    target.mGenderText = finder.castView(view, R.id.txt_gender, "field 'mGenderText'");
    view = finder.findRequiredView(source, R.id.txt_county, "field 'mCountyText'");
    target.mCountyText = finder.castView(view, R.id.txt_county, "field 'mCountyText'");
    view = finder.findRequiredView(source, R.id.txt_skinType, "field 'mSkinTypeText'");
    target.mSkinTypeText = finder.castView(view, R.id.txt_skinType, "field 'mSkinTypeText'");
    view = finder.findRequiredView(source, R.id.txt_memo, "field 'mMemoText'");
    target.mMemoText = finder.castView(view, R.id.txt_memo, "field 'mMemoText'");
    view = finder.findRequiredView(source, R.id.layout_memo, "field 'mMemoLayout'");
    target.mMemoLayout = finder.castView(view, R.id.layout_memo, "field 'mMemoLayout'");
    view = finder.findRequiredView(source, R.id.img_country_line, "field 'mCountryLineImg'");
    target.mCountryLineImg = finder.castView(view, R.id.img_country_line, "field 'mCountryLineImg'");
    view = finder.findRequiredView(source, R.id.layout_country, "field 'mCountryLayout'");
    target.mCountryLayout = finder.castView(view, R.id.layout_country, "field 'mCountryLayout'");
    // The click targets are required too, although no field keeps them; only their listeners
    // reference the target.
    view = finder.findRequiredView(source, R.id.btn_clear_data, "method 'onClearDataClick'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a double tap opens the clear-data dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClearDataClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_skinType, "method 'onSkinTypeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSkinTypeClick();
      }
    });
  }

  /**
   * Only the view fields are nulled; the listeners stay on the views, which are dropped along with
   * the layout.
   */
  @Override public void unbind(T target) {
    target.mNickNameText = null;
    target.mHeaderText = null;
    target.mAgeText = null;
    target.mGenderText = null;
    target.mCountyText = null;
    target.mSkinTypeText = null;
    target.mMemoText = null;
    target.mMemoLayout = null;
    target.mCountryLineImg = null;
    target.mCountryLayout = null;
  }
}
