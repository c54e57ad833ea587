/*
 * Binds ToolbarView's title text, up icon and up-icon wrapper from the toolbar layout for
 * ButterKnife. castView casts each found view to its field's type, and unbind clears all three
 * fields.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

public class ToolbarView$$ViewBinder<T extends ToolbarView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.toolbar_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.toolbar_up, "field 'mUpView'");
    target.mUpView = finder.castView(view, R.id.toolbar_up, "field 'mUpView'");
    view = finder.findRequiredView(source, R.id.toolbar_up_wrapper, "field 'mUpViewWrapper'");
    // The wrapper needs no cast, because its field is a plain View.
    target.mUpViewWrapper = view;
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mUpView = null;
    target.mUpViewWrapper = null;
  }
}
