/*
 * A click delivered to onUnShiveringClick on an ad page opens WebViewActivity with the URL bound
 * to this listener when it was created.
 */
package com.evbeto.apps.parttime.user.view;

import android.app.Activity;
import android.view.View;

import com.evbeto.apps.parttime.user.activity.WebViewActivity;
import com.evbeto.apps.parttime.user.util.DebouncedClickListener;

class LinkClickListener extends DebouncedClickListener {
    final HomeHeaderView.AdPagerAdapter adPagerAdapter;
    final String url;

    LinkClickListener(HomeHeaderView.AdPagerAdapter adPagerAdapter, String url) {
        this.adPagerAdapter = adPagerAdapter;
        this.url = url;
    }

    @Override
    protected void onUnShiveringClick(View v) {
        // The Activity comes from the context of the header view that owns the adapter, so that
        // context must be an Activity or the cast fails.
        WebViewActivity.start((Activity) this.adPagerAdapter.headerView.getContext(), url);
    }
}
