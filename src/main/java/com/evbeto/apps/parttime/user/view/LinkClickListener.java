package com.evbeto.apps.parttime.user.view;

import android.app.Activity;
import android.view.View;

import com.evbeto.apps.parttime.user.activity.WebViewActivity;
import com.evbeto.apps.parttime.user.util.DebouncedClickListener;

class LinkClickListener extends DebouncedClickListener {
    final HomeHeaderView.AdPagerAdapter headerHolder;
    final String url;

    LinkClickListener(HomeHeaderView.AdPagerAdapter adPagerAdapter, String url) {
        headerHolder = adPagerAdapter;
        this.url = url;
    }

    @Override
    protected void onUnShiveringClick(View v) {
        // Opens url in WebViewActivity. The header view's context must be an Activity, or the cast
        // throws ClassCastException.
        WebViewActivity.start((Activity) this.headerHolder.headerView.getContext(), url);
    }
}
