/*
 * Connects HomeFrag's view fields and click handlers to the views of an inflated layout, and
 * clears those fields again. bind looks up each id in source through the Finder and casts the view
 * into the matching field of target. For clickable ids it attaches a debouncing listener that
 * forwards to a method on target. unbind nulls the fields but leaves the listeners on the views.
 * HomeFrag.onCreateView reaches bind through ButterKnife.bind right after inflating, so the fields
 * are usable from then until unbind.
 */
package com.brinoren.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinoren.R;

public class HomeFrag$$ViewBinder<T extends HomeFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the description string names
   * the field or method in that error, so a layout change that drops an id fails here at bind
   * time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every id; each castView converts it to the declared type of
    // the field it fills.
    view = finder.findRequiredView(source, R.id.layout_weather, "field 'mWeatherLayout'");
    target.mWeatherLayout = finder.castView(view, R.id.layout_weather, "field 'mWeatherLayout'");
    view = finder.findRequiredView(source, R.id.img_weather, "field 'mWeatherImg'");
    target.mWeatherImg = finder.castView(view, R.id.img_weather, "field 'mWeatherImg'");
    view = finder.findRequiredView(source, R.id.txt_temperature, "field 'mTemperatureText'");
    target.mTemperatureText = finder.castView(view, R.id.txt_temperature, "field 'mTemperatureText'");
    view = finder.findRequiredView(source, R.id.txt_uv_index, "field 'mUvIndexText'");
    target.mUvIndexText = finder.castView(view, R.id.txt_uv_index, "field 'mUvIndexText'");
    view = finder.findRequiredView(source, R.id.txt_relative_humidity, "field 'mRelativeHumidityText'");
    target.mRelativeHumidityText = finder.castView(view, R.id.txt_relative_humidity, "field 'mRelativeHumidityText'");
    view = finder.findRequiredView(source, R.id.txt_gps, "field 'mGpsText'");
    target.mGpsText = finder.castView(view, R.id.txt_gps, "field 'mGpsText'");
    // The logo view is both stored in mLogoImg and given a click listener, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.img_logo, "field 'mLogoImg' and method 'onLogoClick'");
    target.mLogoImg = finder.castView(view, R.id.img_logo, "field 'mLogoImg'");
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a fast double tap calls onLogoClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLogoClick(p0);
      }
    });
    // The title image uses the same onLogoClick handler, and HomeFrag tells the two images apart
    // by view id.
    view = finder.findRequiredView(source, R.id.img_title, "field 'mTitleImg' and method 'onLogoClick'");
    target.mTitleImg = finder.castView(view, R.id.img_title, "field 'mTitleImg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLogoClick(p0);
      }
    });
    // The four menu layouts have no field and only get a listener, each passing the clicked view
    // so onHomeMenuClick can switch on its id.
    view = finder.findRequiredView(source, R.id.layout_home_menu1, "method 'onHomeMenuClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHomeMenuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_home_menu2, "method 'onHomeMenuClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHomeMenuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_home_menu3, "method 'onHomeMenuClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHomeMenuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_home_menu4, "method 'onHomeMenuClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHomeMenuClick(p0);
      }
    });
    // onUserClick and onSettingClick take no argument, so the clicked view p0 is dropped here.
    view = finder.findRequiredView(source, R.id.layout_user, "method 'onUserClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onUserClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_setting, "method 'onSettingClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSettingClick();
      }
    });
    // The four text views are gathered into one list in id order, text1 through text4.
    target.mHomeTextList = finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.txt_home_text1, "field 'mHomeTextList'"), 
        finder.<TextView>findRequiredView(source, R.id.txt_home_text2, "field 'mHomeTextList'"), 
        finder.<TextView>findRequiredView(source, R.id.txt_home_text3, "field 'mHomeTextList'"), 
        finder.<TextView>findRequiredView(source, R.id.txt_home_text4, "field 'mHomeTextList'")
    );
  }

  /**
   * Only the fields are cleared here, and the click listeners stay on the views with their
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.mWeatherLayout = null;
    target.mWeatherImg = null;
    target.mTemperatureText = null;
    target.mUvIndexText = null;
    target.mRelativeHumidityText = null;
    target.mGpsText = null;
    target.mLogoImg = null;
    target.mTitleImg = null;
    target.mHomeTextList = null;
  }
}
