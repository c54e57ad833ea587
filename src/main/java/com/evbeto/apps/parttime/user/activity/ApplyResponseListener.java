/*
 * Handles a successful apply response: it marks the job as applied for, redraws the button, tells
 * subscribers through EventBus and shows a success toast. The response body itself is not read.
 */
package com.evbeto.apps.parttime.user.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.events.ApplyJobEvent;
import com.evbeto.apps.parttime.user.model.response.ApplyResponse;

import de.greenrobot.event.EventBus;

class ApplyResponseListener implements Response.Listener<ApplyResponse> {
  final ApplyLoginCallback applyLoginCallback;

  ApplyResponseListener(ApplyLoginCallback applyLoginCallback) {
    this.applyLoginCallback = applyLoginCallback;
  }

  public void handleResponse(ApplyResponse response) {
    // applied is set before updateApplyButton because the button is redrawn from this flag, and
    // the next click will then route to the cancel dialog.
    applyLoginCallback.applyClickListener.jobDetailListener.activity.applied = true;
    applyLoginCallback.applyClickListener.jobDetailListener.activity.updateApplyButton(applyLoginCallback.applyClickListener.jobDetailListener.activity.applied);

    // ApplyJobEvent carries the recruitment id so subscribers can match the job.
    EventBus.getDefault().post(new ApplyJobEvent(applyLoginCallback.applyClickListener.jobDetailListener.activity.mRecruitmentId));

    Toast.makeText(applyLoginCallback.applyClickListener.jobDetailListener.activity, "应聘成功", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onResponse(ApplyResponse response) {
    handleResponse(response);
  }
}
