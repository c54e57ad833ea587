/*
 * Fills and clears the one view field of an ErrorTipsView: bind looks up the required view under
 * R.id.text in the source and casts it into mText, and unbind sets it back to null.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.evbeto.apps.parttime.user.R;

public class ErrorTipsView$$ViewBinder<T extends ErrorTipsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
  }
}
