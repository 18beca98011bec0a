/*
 * Binds DiagnosisHistoryFrag's views from an inflated layout. It looks up the user name text and
 * the history list by id and casts them into the fragment's fields. List item clicks go to
 * onItemClick, and debounced clicks on the before/after button go to onBeforeAfterClick. unbind
 * clears both fields so the fragment keeps no view references.
 */
package com.brinoren.frag;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinoren.R;

public class DiagnosisHistoryFrag$$ViewBinder<T extends DiagnosisHistoryFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'mUserNameText'");
    target.mUserNameText = finder.castView(view, R.id.txt_user_name, "field 'mUserNameText'");
    // The description string passed to the required lookup names both the field and the handler
    // that depend on this view, so a failed lookup reports both.
    view = finder.findRequiredView(source, R.id.list_history, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list_history, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_before_after, "method 'onBeforeAfterClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBeforeAfterClick();
        }
      });
  }

  /**
   * Only the two fields are cleared; listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mUserNameText = null;
    target.mListView = null;
  }
}
