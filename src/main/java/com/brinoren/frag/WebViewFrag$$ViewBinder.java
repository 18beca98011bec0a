/*
 * Binds WebViewFrag's one WebView field: bind finds the required view with id webview in the
 * inflated layout and casts it, and unbind clears the field.
 */
package com.brinoren.frag;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.brinoren.R;

public class WebViewFrag$$ViewBinder<T extends WebViewFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
