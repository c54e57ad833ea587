/*
 * Wires the seven view fields of a HomeHeaderView: bind resolves each id in the source as a
 * required view, assigning mInfoView and mMoreButton as plain views and casting the other five to
 * their declared field types, and unbind nulls all seven so the target no longer holds the views.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.evbeto.apps.parttime.user.R;

public class HomeHeaderView$$ViewBinder<T extends HomeHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error ButterKnife raises when the view is
    // missing; castView uses it too when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.info, "field 'mInfoView'");
    target.mInfoView = view;
    view = finder.findRequiredView(source, R.id.interviewing_count, "field 'mInterviewingCount'");
    target.mInterviewingCount = finder.castView(view, R.id.interviewing_count, "field 'mInterviewingCount'");
    view = finder.findRequiredView(source, R.id.employed_count, "field 'mEmployedCount'");
    target.mEmployedCount = finder.castView(view, R.id.employed_count, "field 'mEmployedCount'");
    view = finder.findRequiredView(source, R.id.ads_container, "field 'mAdsContainer'");
    target.mAdsContainer = finder.castView(view, R.id.ads_container, "field 'mAdsContainer'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.pager_indicator, "field 'mPagerIndicator'");
    view = finder.findRequiredView(source, R.id.button_more, "field 'mMoreButton'");
    target.mMoreButton = view;
  }

  /**
   * Clearing every field lets the header's views be released; any later call on these fields would
   * hit null.
   */
  @Override public void unbind(T target) {
    target.mInfoView = null;
    target.mInterviewingCount = null;
    target.mEmployedCount = null;
    target.mAdsContainer = null;
    target.mPager = null;
    target.mPagerIndicator = null;
    target.mMoreButton = null;
  }
}
