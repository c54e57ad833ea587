/*
 * Binds MyParttimeActivity's pager, tab strip and toolbar fields to the views with ids
 * my_page_pageer, my_parttime_tabs and title_toolbar, casting each to its field's type.
 * findRequiredView makes a missing view an error naming the quoted field, and unbind nulls all
 * three fields so the Activity stops holding those views.
 */
package com.evbeto.apps.parttime.user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.view.ToolbarView;

public class MyParttimeActivity$$ViewBinder<T extends MyParttimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_page_pageer, "field 'mViewPager'");
    target.mViewPager = finder.<ViewPager>castView(view, R.id.my_page_pageer, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.my_parttime_tabs, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = finder.<PagerSlidingTabStrip>castView(view, R.id.my_parttime_tabs, "field 'mPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbarView'");
    target.mToolbarView = finder.<ToolbarView>castView(view, R.id.title_toolbar, "field 'mToolbarView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the three fields that bind set.
    target.mViewPager = null;
    target.mPagerSlidingTabStrip = null;
    target.mToolbarView = null;
  }
}
