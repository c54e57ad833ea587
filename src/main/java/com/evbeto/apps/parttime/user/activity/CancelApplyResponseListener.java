/*
 * Handles a successful cancel: it clears the activity's applied flag, redraws the apply button,
 * posts a CancelApplyJobEvent with the recruitment id and shows a success toast. This mirrors
 * ApplyResponseListener, so after a cancel the next click sends a new ApplyRequest.
 */
package com.evbeto.apps.parttime.user.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.events.CancelApplyJobEvent;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;

import de.greenrobot.event.EventBus;

class CancelApplyResponseListener implements Response.Listener<BaseResponse> {
  final CancelApplyDialogListener cancelDialogListener;

  CancelApplyResponseListener(CancelApplyDialogListener cancelDialogListener) {
    this.cancelDialogListener = cancelDialogListener;
  }

  @Override
  public void onResponse(BaseResponse response) {
    // The flag is cleared first so that updateApplyButton and the next login callback both match
    // the server state.
    cancelDialogListener.applyLoginCallback.applyClickListener.jobDetailListener.activity.applied = false;
    cancelDialogListener.applyLoginCallback.applyClickListener.jobDetailListener.activity.updateApplyButton(cancelDialogListener.applyLoginCallback.applyClickListener.jobDetailListener.activity.applied);
    EventBus.getDefault().post(new CancelApplyJobEvent(cancelDialogListener.applyLoginCallback.applyClickListener.jobDetailListener.activity.mRecruitmentId));
    Toast.makeText(cancelDialogListener.applyLoginCallback.applyClickListener.jobDetailListener.activity, "取消成功", Toast.LENGTH_SHORT).show();
  }
}
