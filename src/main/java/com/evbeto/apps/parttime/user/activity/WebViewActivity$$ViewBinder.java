/*
 * Binds WebViewActivity's toolbar, title, web view and loading views by resource id, and clears
 * them again on unbind. bind looks up and casts each view in turn. findRequiredView fails if an id
 * is absent from the layout, naming the quoted field in its message.
 */
package com.evbeto.apps.parttime.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.view.LoadingView;
import com.evbeto.apps.parttime.user.view.ToolbarView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One view variable is reused for all four lookups.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<ToolbarView>castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.<WebView>castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.my_toolbar_title, "field 'mTextViewToolbarTitle'");
    target.mTextViewToolbarTitle = finder.<TextView>castView(view, R.id.my_toolbar_title, "field 'mTextViewToolbarTitle'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.<LoadingView>castView(view, R.id.loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the bound views after unbind.
    target.mToolbar = null;
    target.mWebView = null;
    target.mTextViewToolbarTitle = null;
    target.mLoading = null;
  }
}
