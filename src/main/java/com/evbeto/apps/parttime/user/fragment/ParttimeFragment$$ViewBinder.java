package com.evbeto.apps.parttime.user.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.view.ConditionSpinner;
import com.evbeto.apps.parttime.user.view.LoadingView;
import com.evbeto.apps.parttime.user.view.PageListView;

public class ParttimeFragment$$ViewBinder<T extends ParttimeFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails if the layout lacks the id. castView checks that the found view
		// matches the field type.
		target.mListView = (PageListView) finder.castView((View) finder.findRequiredView(
				source, R.id.recruit_list, "field 'mListView'"), R.id.recruit_list, "field 'mListView'");
		target.mConditionSpinner = (ConditionSpinner) finder.castView((View) finder.findRequiredView(
				source, R.id.condition_spinner, "field 'mConditionSpinner'"), R.id.condition_spinner, "field 'mConditionSpinner'");
		target.mLoading = (LoadingView) finder.castView((View) finder.findRequiredView(
				source, R.id.loading, "field 'mLoading'"), R.id.loading, "field 'mLoading'");
		target.mContainer = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(
				source, R.id.swipe_container, "field 'mContainer'"), R.id.swipe_container, "field 'mContainer'");
	}

	@Override
	public void unbind(T target) {
		target.mListView = null;
		target.mConditionSpinner = null;
		target.mLoading = null;
		target.mContainer = null;
	}
}
