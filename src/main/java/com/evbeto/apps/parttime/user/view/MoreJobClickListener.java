/*
 * Switches the main activity to tab 1 and logs the "more_job_in_home" analytics event.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.view.View;

import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.util.DebouncedClickListener;
import com.umeng.analytics.MobclickAgent;

class MoreJobClickListener extends DebouncedClickListener {
    final HomeHeaderView headerView;
    final Context context;

    MoreJobClickListener(HomeHeaderView homeHeaderView, Context context) {
        headerView = homeHeaderView;
        this.context = context;
    }

    /**
     * The Context given at construction must be a MainActivity, or the cast throws before the
     * event is logged.
     */
    @Override
    protected void onUnShiveringClick(View v) {
        ((MainActivity) context).setCurrentTab(1);
        MobclickAgent.onEvent(this.headerView.getContext(), "more_job_in_home");
    }
}
