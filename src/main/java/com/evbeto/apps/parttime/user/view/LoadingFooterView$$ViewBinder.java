/*
 * Wires the six view fields of a LoadingFooterView: bind finds each id as a required view in the
 * source, keeping mLoadingBlock, mErrorBlock and mWrapper as plain views and casting the hint
 * texts and loading icon to their field types; unbind nulls all six.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.evbeto.apps.parttime.user.R;

public class LoadingFooterView$$ViewBinder<T extends LoadingFooterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The footer binds in its constructor just before its first refreshView, which touches
    // mWrapper, so these lookups must all succeed first.
    view = finder.findRequiredView(source, R.id.loading_block, "field 'mLoadingBlock'");
    target.mLoadingBlock = view;
    view = finder.findRequiredView(source, R.id.error_block, "field 'mErrorBlock'");
    target.mErrorBlock = view;
    view = finder.findRequiredView(source, R.id.error_hint, "field 'mErrorHint'");
    target.mErrorHint = finder.castView(view, R.id.error_hint, "field 'mErrorHint'");
    view = finder.findRequiredView(source, R.id.wrapper, "field 'mWrapper'");
    target.mWrapper = view;
    view = finder.findRequiredView(source, R.id.icon_loading, "field 'mLoadingIcon'");
    target.mLoadingIcon = finder.castView(view, R.id.icon_loading, "field 'mLoadingIcon'");
    view = finder.findRequiredView(source, R.id.reach_end_hint, "field 'mReachEndHint'");
    target.mReachEndHint = finder.castView(view, R.id.reach_end_hint, "field 'mReachEndHint'");
  }

  /**
   * After this the footer's showState would dereference null fields.
   */
  @Override public void unbind(T target) {
    target.mLoadingBlock = null;
    target.mErrorBlock = null;
    target.mErrorHint = null;
    target.mWrapper = null;
    target.mLoadingIcon = null;
    target.mReachEndHint = null;
  }
}
