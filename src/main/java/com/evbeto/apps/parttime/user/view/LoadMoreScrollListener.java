/*
 * Starts loading the next page of a PageListView when a scroll leaves fewer than
 * LOAD_MORE_THRESHOLD items below the visible ones, and shows the footer's loading state.
 */
package com.evbeto.apps.parttime.user.view;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final PageListView listView;

    LoadMoreScrollListener(PageListView pageListView) {
        listView = pageListView;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, total 20, visible 8, first 10 leaves 2 items below the view; a load starts
        // if 2 is under the threshold.
        if (totalItemCount - visibleItemCount - firstVisibleItem < PageListView.LOAD_MORE_THRESHOLD && listView.loadMoreListener != null && !listView.noMoreData) {
            // Setting the flag before the request keeps later scroll callbacks from asking for the
            // same page again.
            listView.noMoreData = true;
            listView.loadMoreListener.doLoadMore(listView.currentPage + 1);
            listView.footerView.setState(LoadingFooterView.STATE_LOADING);
        }
    }
}
