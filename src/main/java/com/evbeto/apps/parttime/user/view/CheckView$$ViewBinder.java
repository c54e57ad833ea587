/*
 * Wires CheckView's icon and text fields to the views with ids icon and text, and clears both
 * fields on unbind. Each lookup uses findRequiredView, so a layout that lacks either id fails when
 * bind runs.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.View;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

public class CheckView$$ViewBinder<T extends CheckView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mText = null;
  }
}
