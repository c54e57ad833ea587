/*
 * Binds the three views that MyRecruitmentFragment uses. bind finds each required view by id in
 * the source, casts it to the field's type and assigns it to the target. unbind sets the same
 * three fields back to null, so the target no longer holds the views.
 */
package com.evbeto.apps.parttime.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

public class MyRecruitmentFragment$$ViewBinder<T extends MyRecruitmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description the finder uses to report which field's view is
    // missing.
    view = finder.findRequiredView(source, R.id.my_parttime_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.my_parttime_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loading_layout, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'container_layout'");
    target.container_layout = finder.castView(view, R.id.swipe_container, "field 'container_layout'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mLoadingView = null;
    target.container_layout = null;
  }
}
