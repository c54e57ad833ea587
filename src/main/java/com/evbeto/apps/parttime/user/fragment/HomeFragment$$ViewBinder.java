/*
 * Fills HomeFragment's mList and mLoading from the inflated view by id. findRequiredView fails
 * when an id is missing rather than leaving a null. unbind clears both references.
 */
package com.evbeto.apps.parttime.user.fragment;

import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        target.mList = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mList'"), R.id.list, "field 'mList'");
        target.mLoading = finder.castView(finder.findRequiredView(source, R.id.loading, "field 'mLoading'"), R.id.loading, "field 'mLoading'");
    }

    @Override
    public void unbind(T target)
    {
        target.mList = null;
        target.mLoading = null;
    }
}
