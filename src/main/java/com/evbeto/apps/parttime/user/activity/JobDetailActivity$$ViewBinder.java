/*
 * Wires the five view fields of the job detail page to the views with the matching ids in the
 * given source, and clears them on unbind. bind looks up each id with findRequiredView, which
 * makes a missing view an error naming the quoted field, then casts it to the field's declared
 * type. unbind nulls the same five fields, so the page no longer holds those views.
 */
package com.evbeto.apps.parttime.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.view.LoadingView;
import com.evbeto.apps.parttime.user.view.ToolbarView;

public class JobDetailActivity$$ViewBinder<T extends JobDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<ToolbarView>castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.<WebView>castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.btnApplyJob, "field 'mBtnApplyJob'");
    target.mBtnApplyJob = finder.<TextView>castView(view, R.id.btnApplyJob, "field 'mBtnApplyJob'");
    view = finder.findRequiredView(source, R.id.my_toolbar_title, "field 'mTextViewToolbarTitle'");
    target.mTextViewToolbarTitle = finder.<TextView>castView(view, R.id.my_toolbar_title, "field 'mTextViewToolbarTitle'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.<LoadingView>castView(view, R.id.loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, in the same order, so none of the bound views are kept.
    target.mToolbar = null;
    target.mWebView = null;
    target.mBtnApplyJob = null;
    target.mTextViewToolbarTitle = null;
    target.mLoading = null;
  }
}
