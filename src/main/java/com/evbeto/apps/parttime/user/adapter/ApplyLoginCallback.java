/*
 * Continues an apply tap once login finishes: on success it opens the job detail screen for the
 * tapped recruitment, using the listener's row context as the activity; a failed login does
 * nothing.
 */
package com.evbeto.apps.parttime.user.adapter;

import android.app.Activity;

import com.evbeto.apps.parttime.user.activity.JobDetailActivity;
import com.evbeto.apps.parttime.user.util.LoginManager;
import com.evbeto.apps.parttime.user.model.user.UserInfo;

class ApplyLoginCallback implements LoginManager.LoginCallback {

    final ApplyClickListener applyListener;

    ApplyLoginCallback(final ApplyClickListener applyListener) {
        this.applyListener = applyListener;
    }

    @Override
    public void onLoginSuccess(final UserInfo user) {
        Activity activity = (Activity) applyListener.holder.itemView.getContext();
        JobDetailActivity.start(activity, applyListener.recruitment.id);
    }

    @Override
    public void onLoginFail() {

    }
}
