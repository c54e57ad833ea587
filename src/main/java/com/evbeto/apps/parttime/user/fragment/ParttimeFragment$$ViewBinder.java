/*
 * Connects the fragment's four view fields to views found by id in the given source, and later
 * clears them.
 */
package com.evbeto.apps.parttime.user.fragment;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

public class ParttimeFragment$$ViewBinder<T extends ParttimeFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mListView = finder.castView(finder.findRequiredView(
				source, R.id.recruit_list, "field 'mListView'"), R.id.recruit_list, "field 'mListView'");
		target.mConditionSpinner = finder.castView(finder.findRequiredView(
				source, R.id.condition_spinner, "field 'mConditionSpinner'"), R.id.condition_spinner, "field 'mConditionSpinner'");
		target.mLoading = finder.castView(finder.findRequiredView(
				source, R.id.loading, "field 'mLoading'"), R.id.loading, "field 'mLoading'");
		target.mContainer = finder.castView(finder.findRequiredView(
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
