/*
 * A click delivered to onUnShiveringClick opens MyParttimeActivity and logs the "apply_summary"
 * analytics event.
 */
package com.evbeto.apps.parttime.user.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evbeto.apps.parttime.user.activity.MyParttimeActivity;
import com.evbeto.apps.parttime.user.util.DebouncedClickListener;
import com.umeng.analytics.MobclickAgent;

class HeaderSummaryClickListener extends DebouncedClickListener {
    final HomeHeaderView headerView;
    final Context context;

    HeaderSummaryClickListener(HomeHeaderView homeHeaderView, Context context) {
        headerView = homeHeaderView;
        this.context = context;
    }

    @Override
    protected void onUnShiveringClick(View v) {
        // The cast needs the Context given at construction to be an Activity; any other Context
        // throws here, before the event is logged.
        MyParttimeActivity.start((Activity) context);
        MobclickAgent.onEvent(this.headerView.getContext(), "apply_summary");
    }
}
