/*
 * Starts the apply flow from the job detail screen's apply button: each click first asks
 * LoginManager for a logged-in user before anything else runs.
 */
package com.evbeto.apps.parttime.user.activity;

import android.view.View;

import com.evbeto.apps.parttime.user.util.DebouncedClickListener;
import com.evbeto.apps.parttime.user.util.LoginManager;

class ApplyClickListener extends DebouncedClickListener {
  final JobDetailResponseListener jobDetailListener;

  ApplyClickListener(JobDetailResponseListener jobDetailListener) {
    this.jobDetailListener = jobDetailListener;
  }

  @Override
  protected void onUnShiveringClick(View view) {
    // ApplyLoginCallback receives this listener so later steps can reach the activity through
    // jobDetailListener.activity.
    LoginManager.getDefault().requireLogin(jobDetailListener.activity, new ApplyLoginCallback(this));
  }
}
