/*
 * Fills the job detail screen from the server response. It loads the share page and stores the
 * job, then derives the apply button's visibility and the applied flag from applyStatus. It then
 * attaches a fresh ApplyClickListener, which later steps use to reach the activity.
 */
package com.evbeto.apps.parttime.user.activity;

import android.view.View;

import annotations.tracking.ClickTrackAnnotation;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.JobDetailResponse;

class JobDetailResponseListener implements Response.Listener<JobDetailResponse> {
  final JobDetailActivity activity;

  JobDetailResponseListener(JobDetailActivity activity) {
    this.activity = activity;
  }

  @ClickTrackAnnotation
  public void handleResponse(JobDetailResponse response) {
    activity.loadJobPage(response.sharedRecruitment.shareUrl);
    activity.jobDetail = response.sharedRecruitment;
    // applyStatus must be non-null, since equals is called on it. For example, WAITING sets
    // applied to true and shows the button, while any status other than NONE, EMPLOYED or WAITING
    // hides the button and leaves applied unchanged.
    if (response.sharedRecruitment.applyStatus.equals("NONE")) {
      activity.applied = false;
      activity.mBtnApplyJob.setVisibility(View.VISIBLE);
    } else if (response.sharedRecruitment.applyStatus.equals("EMPLOYED") || response.sharedRecruitment.applyStatus.equals("WAITING")) {
      activity.applied = true;
      activity.mBtnApplyJob.setVisibility(View.VISIBLE);
    } else {
      activity.mBtnApplyJob.setVisibility(View.GONE);
    }

    activity.updateApplyButton(activity.applied);

    // Each response replaces any earlier click listener with a new one.
    activity.mBtnApplyJob.setOnClickListener(new ApplyClickListener(this));
  }

  @Override
  @ClickTrackAnnotation
  public void onResponse(JobDetailResponse response) {
      handleResponse(response);
  }
}
