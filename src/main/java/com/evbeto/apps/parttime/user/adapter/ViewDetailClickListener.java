/*
 * Opens the job detail screen for a recruitment on a debounced tap, then records where the tap
 * came from: the home or part-time tab of MainActivity, or MyParttimeActivity.
 */
package com.evbeto.apps.parttime.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evbeto.apps.parttime.user.activity.JobDetailActivity;
import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.activity.MyParttimeActivity;
import com.evbeto.apps.parttime.user.util.DebouncedClickListener;
import com.evbeto.apps.parttime.user.model.domain.Recruitment;
import com.umeng.analytics.MobclickAgent;

class ViewDetailClickListener extends DebouncedClickListener {

    final RecruitmentsAdapter.Holder holder;
    final Recruitment recruitment;

    ViewDetailClickListener(final RecruitmentsAdapter.Holder holder,
                            final Recruitment recruitment) {
        this.holder = holder;
        this.recruitment = recruitment;
    }

    @Override
    protected void onUnShiveringClick(final View v) {
        Activity activity = (Activity) holder.itemView.getContext();

        // Navigation runs before any analytics call, so it happens whether or not an event
        // matches.
        JobDetailActivity.start(activity, recruitment.id);

        // -1 means the host isn't MainActivity, so neither tab event fires; only tabs 0 and 1 are
        // logged.
        int source = -1;
        Context context = v.getContext();

        if (context instanceof MainActivity) {
            source = ((MainActivity) context).getCurrentTab();
        }

        if (source == 0) {
            MobclickAgent.onEvent(context, "view_detail_in_home");
        } else if (source == 1) {
            MobclickAgent.onEvent(context, "view_detail_in_parttime");
        }

        // A separate check, independent of the tab lookup above.
        if (context instanceof MyParttimeActivity) {
            MobclickAgent.onEvent(context, "view_detail_in_my_parttime");
        }
    }
}
