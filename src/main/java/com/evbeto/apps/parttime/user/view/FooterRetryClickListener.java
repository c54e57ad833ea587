/*
 * A click delivered to onUnShiveringClick is passed to the loading footer's retry listener, read
 * at click time, and nothing happens while that listener is null.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.View;

import com.evbeto.apps.parttime.user.util.DebouncedClickListener;

class FooterRetryClickListener extends DebouncedClickListener {
    final LoadingFooterView footerView;

    FooterRetryClickListener(LoadingFooterView loadingFooterView) {
        footerView = loadingFooterView;
    }

    @Override
    protected void onUnShiveringClick(View v) {
        if (footerView.retryListener != null) {
            footerView.retryListener.onRetry();
        }
    }
}
