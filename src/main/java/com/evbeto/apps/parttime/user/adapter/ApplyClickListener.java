/*
 * Handles a debounced tap on a recruitment row's apply control. It first records an analytics
 * event named after the MainActivity tab the row sits in, then either asks the holder to apply at
 * once when a user is logged in, or starts login with an ApplyLoginCallback that later reads this
 * listener's holder and recruitment.
 */
package com.evbeto.apps.parttime.user.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.util.DebouncedClickListener;
import com.evbeto.apps.parttime.user.util.LoginManager;
import com.evbeto.apps.parttime.user.model.domain.Recruitment;
import com.evbeto.apps.parttime.user.model.user.UserInfo;
import com.umeng.analytics.MobclickAgent;

class ApplyClickListener extends DebouncedClickListener {

    final RecruitmentsAdapter.Holder holder;
    final Recruitment recruitment;

    ApplyClickListener(final RecruitmentsAdapter.Holder holder,
                       final Recruitment recruitment) {
        this.holder = holder;
        this.recruitment = recruitment;
    }

    @Override
    protected void onUnShiveringClick(final View v) {
        UserInfo userInfo = LoginManager.getDefault().getCurrentUser();

        // -1 stands for a host that isn't MainActivity, so no tab event is sent; tab 0 logs a home
        // event, tab 1 a part-time event, and any other tab nothing.
        int source = -1;
        Context context = v.getContext();

        if (context instanceof MainActivity) {
            source = ((MainActivity)context).getCurrentTab();
        }

        if (source == 0) {
            MobclickAgent.onEvent(context,"apply_in_home");
        } else if (source == 1) {
            MobclickAgent.onEvent(context,"apply_in_parttime");
        }

        // 登录状态
        if (userInfo != null) {

            holder.applyForJob(recruitment);

        }
        // 未登录,拉起登录界面
        else {
            // The row's context must be a FragmentActivity, or this cast throws.
            LoginManager.getDefault().requireLogin((FragmentActivity) holder.itemView.getContext(), new ApplyLoginCallback(ApplyClickListener.this));
        }
    }

}
