/*
 * Binds each view field of a UserInputFrag to the view with the matching id in the given source,
 * and attaches the click handlers for delete, birthday, gender, country and skin type. bind must
 * run before the fragment touches any of these fields. unbind nulls the same eleven fields, so the
 * fragment holds no views after it.
 */
package com.brinoren.frag;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

public class UserInputFrag$$ViewBinder<T extends UserInputFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so every field set below is non-null once
    // bind returns; the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.eTxt_memo, "field 'mMemoInput'");
    target.mMemoInput = finder.castView(view, R.id.eTxt_memo, "field 'mMemoInput'");
    view = finder.findRequiredView(source, R.id.txt_header, "field 'mHeaderText'");
    target.mHeaderText = finder.castView(view, R.id.txt_header, "field 'mHeaderText'");
    // One view serves as both the field and the click source, which is why its description names
    // the field and the handler.
    view = finder.findRequiredView(source, R.id.btn_user_delete, "field 'mUserDeleteBtn' and method 'onUserDeleteClick'");
    target.mUserDeleteBtn = finder.castView(view, R.id.btn_user_delete, "field 'mUserDeleteBtn'");
    // DebouncingOnClickListener drops rapid repeated clicks, so one quick double tap reaches
    // onUserDeleteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserDeleteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_memo, "field 'mMemoLayout'");
    target.mMemoLayout = finder.castView(view, R.id.layout_memo, "field 'mMemoLayout'");
    view = finder.findRequiredView(source, R.id.eTxt_nick_name, "field 'mNickNameInput'");
    target.mNickNameInput = finder.castView(view, R.id.eTxt_nick_name, "field 'mNickNameInput'");
    view = finder.findRequiredView(source, R.id.eTxt_birthday, "field 'mBirthdayInput' and method 'onBirthdayClick'");
    target.mBirthdayInput = finder.castView(view, R.id.eTxt_birthday, "field 'mBirthdayInput'");
    // The anonymous listener only calls the target, so reassigning the shared local view on the
    // following lines does not change which handler this view gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBirthdayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.eTxt_gender, "field 'mGenderInput' and method 'onGenderClick'");
    target.mGenderInput = finder.castView(view, R.id.eTxt_gender, "field 'mGenderInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGenderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.eTxt_country, "field 'mCountryInput' and method 'onCountryClick'");
    target.mCountryInput = finder.castView(view, R.id.eTxt_country, "field 'mCountryInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCountryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.eTxt_skinType, "field 'mSkinTypeInput' and method 'onSkinTypeClick'");
    target.mSkinTypeInput = finder.castView(view, R.id.eTxt_skinType, "field 'mSkinTypeInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSkinTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.img_country_line, "field 'mCountryLineImg'");
    target.mCountryLineImg = finder.castView(view, R.id.img_country_line, "field 'mCountryLineImg'");
    view = finder.findRequiredView(source, R.id.layout_country, "field 'mCountryLayout'");
    target.mCountryLayout = finder.castView(view, R.id.layout_country, "field 'mCountryLayout'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mMemoInput = null;
    target.mHeaderText = null;
    target.mUserDeleteBtn = null;
    target.mMemoLayout = null;
    target.mNickNameInput = null;
    target.mBirthdayInput = null;
    target.mGenderInput = null;
    target.mCountryInput = null;
    target.mSkinTypeInput = null;
    target.mCountryLineImg = null;
    target.mCountryLayout = null;
  }
}
