/*
 * A click delivered to onUnShiveringClick calls the loading view's retry listener, read at click
 * time; a null listener makes the click do nothing.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.View;

import com.evbeto.apps.parttime.user.util.DebouncedClickListener;

class LoadingRetryClickListener extends DebouncedClickListener {
    final LoadingView loadingView;

    LoadingRetryClickListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    protected void onUnShiveringClick(View v) {
        if (loadingView.retryListener != null) {
            loadingView.retryListener.onRetry();
        }
    }
}
