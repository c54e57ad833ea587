/*
 * Wires the six view fields of a LoadingView: bind resolves each id as a required view in the
 * source, keeping mIconBlock and mLoadingBlock as plain views and casting the icons, hint and
 * retry button to their field types, and unbind nulls all six.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.evbeto.apps.parttime.user.R;

public class LoadingView$$ViewBinder<T extends LoadingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_block, "field 'mIconBlock'");
    target.mIconBlock = view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.hint, "field 'mHint'");
    // mRetryButton must be bound here because the LoadingView constructor attaches its click
    // listener right after binding.
    view = finder.findRequiredView(source, R.id.retry_button, "field 'mRetryButton'");
    target.mRetryButton = finder.castView(view, R.id.retry_button, "field 'mRetryButton'");
    view = finder.findRequiredView(source, R.id.loading_block, "field 'mLoadingBlock'");
    target.mLoadingBlock = view;
    view = finder.findRequiredView(source, R.id.icon_loading, "field 'mLoadingIcon'");
    target.mLoadingIcon = finder.castView(view, R.id.icon_loading, "field 'mLoadingIcon'");
  }

  /**
   * Clearing the fields releases the views; a later setState would then fail on null.
   */
  @Override public void unbind(T target) {
    target.mIconBlock = null;
    target.mIcon = null;
    target.mHint = null;
    target.mRetryButton = null;
    target.mLoadingBlock = null;
    target.mLoadingIcon = null;
  }
}
