/*
 * Binds MainActivity's tab strip and pager fields to the views with ids tabs and pager, casting
 * each to its field's type, and unbind nulls both fields so the Activity stops holding those
 * views.
 */
package com.evbeto.apps.parttime.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.view.MainSlidingTabView;
import com.evbeto.apps.parttime.user.view.SlidingControlledViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.<MainSlidingTabView>castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.<SlidingControlledViewPager>castView(view, R.id.pager, "field 'mPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabs = null;
    target.mPager = null;
  }
}
