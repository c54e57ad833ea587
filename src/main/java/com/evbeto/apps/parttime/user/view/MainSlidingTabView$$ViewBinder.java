/*
 * Binds MainSlidingTabView's tab views for ButterKnife. bind finds the four icon radio buttons and
 * four title texts by id and stores them as arrays in the order home, parttime, objective, me;
 * unbind clears both fields.
 */
package com.evbeto.apps.parttime.user.view;

import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

public class MainSlidingTabView$$ViewBinder<T extends MainSlidingTabView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when an id is missing and names the field in its message. The array
    // order decides which tab index each view answers to in selectTab.
    target.mIcons = ButterKnife.Finder.arrayOf(
        finder.<RadioButton>findRequiredView(source, R.id.home_icon, "field 'mIcons'"), 
        finder.<RadioButton>findRequiredView(source, R.id.parttime_icon, "field 'mIcons'"), 
        finder.<RadioButton>findRequiredView(source, R.id.objective_icon, "field 'mIcons'"), 
        finder.<RadioButton>findRequiredView(source, R.id.me_icon, "field 'mIcons'")
    );
    target.mTitles = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.home_title, "field 'mTitles'"), 
        finder.<TextView>findRequiredView(source, R.id.parttime_title, "field 'mTitles'"), 
        finder.<TextView>findRequiredView(source, R.id.objective_title, "field 'mTitles'"), 
        finder.<TextView>findRequiredView(source, R.id.me_title, "field 'mTitles'")
    );
  }

  @Override public void unbind(T target) {
    target.mIcons = null;
    target.mTitles = null;
  }
}
