/*
 * Binds the views of a DiagnosisDetailFrag layout to the fragment's fields and routes their events
 * to its handlers. ButterKnife.bind in the fragment's onCreateView reaches this class. bind looks
 * up each required view by id in the source, casts it into the matching target field, and attaches
 * listeners. List item clicks go to onItemClick, and the graph and delete buttons go to
 * onGraphClick and onDeleteClick. unbind nulls the same eight fields so the fragment stops
 * referencing the views.
 */
package com.brinoren.frag;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

public class DiagnosisDetailFrag$$ViewBinder<T extends com.brinoren.frag.DiagnosisDetailFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_delete, "field 'mDeleteLayout'");
    target.mDeleteLayout = finder.castView(view, R.id.layout_delete, "field 'mDeleteLayout'");
    // The list view is looked up once. It serves both as the mListView field and as the
    // AdapterView that gets the item-click listener, so the description names both uses for the
    // error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.list_detail, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list_detail, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // All four listener arguments pass through unchanged, so the fragment sees the real
          // parent, row view, position and id.
          target.onItemClick(p0, p1, p2, p3);
        }
    });
    view = finder.findRequiredView(source, R.id.img_area, "field 'mAreaImg'");
    target.mAreaImg = finder.castView(view, R.id.img_area, "field 'mAreaImg'");
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'mUserNameText'");
    target.mUserNameText = finder.castView(view, R.id.txt_user_name, "field 'mUserNameText'");
    view = finder.findRequiredView(source, R.id.txt_area_name1, "field 'mAreaName1Text'");
    target.mAreaName1Text = finder.castView(view, R.id.txt_area_name1, "field 'mAreaName1Text'");
    view = finder.findRequiredView(source, R.id.txt_area_name2, "field 'mAreaName2Text'");
    target.mAreaName2Text = finder.castView(view, R.id.txt_area_name2, "field 'mAreaName2Text'");
    view = finder.findRequiredView(source, R.id.txt_count, "field 'mCountText'");
    target.mCountText = finder.castView(view, R.id.txt_count, "field 'mCountText'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.txt_date, "field 'mDateText'");
    // The graph and delete buttons are only wired for clicks and never stored in fields, so unbind
    // has nothing to clear for them. DebouncingOnClickListener drops rapid repeat clicks, so one
    // tap triggers one handler call.
    view = finder.findRequiredView(source, R.id.btn_graph, "method 'onGraphClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onGraphClick();
        }
    });
    view = finder.findRequiredView(source, R.id.txt_delete, "method 'onDeleteClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onDeleteClick();
        }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mDeleteLayout = null;
    target.mListView = null;
    target.mAreaImg = null;
    target.mUserNameText = null;
    target.mAreaName1Text = null;
    target.mAreaName2Text = null;
    target.mCountText = null;
    target.mDateText = null;
  }
}
