/*
 * Runs after login succeeds and picks between applying and cancelling from the activity's applied
 * flag. When the job is not applied for, it queues an ApplyRequest for mRecruitmentId with the
 * apply response and error listeners. When it is applied for, it asks for confirmation first, and
 * only CancelApplyDialogListener sends the cancel request. Each branch logs its own analytics
 * event.
 */
package com.evbeto.apps.parttime.user.activity;

import android.support.v7.app.AlertDialog;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.model.user.UserInfo;
import com.evbeto.apps.parttime.user.network.ApplyRequest;
import com.evbeto.apps.parttime.user.util.LoginManager;
import com.umeng.analytics.MobclickAgent;

class ApplyLoginCallback implements LoginManager.LoginCallback {
  final ApplyClickListener applyClickListener;

  ApplyLoginCallback(ApplyClickListener applyClickListener) {
    this.applyClickListener = applyClickListener;
  }

  @Override
  public void onLoginSuccess(UserInfo userInfo) {
    // The flag is read at callback time, so it must already reflect the last server result for the
    // right branch to run.
    if (!applyClickListener.jobDetailListener.activity.applied) {
      applyClickListener.jobDetailListener.activity.addNetworkRequest(new ApplyRequest(applyClickListener.jobDetailListener.activity.mRecruitmentId, new ApplyResponseListener(this), new ApplyErrorListener(this)));
      MobclickAgent.onEvent(applyClickListener.jobDetailListener.activity, "apply_in_job_detail");
    } else {
      // The dialog warns of a daily limit of three cancellations. The positive button (cancel_no)
      // has no listener and just closes it; only the negative button (cancel_ok) goes on to
      // cancel.
      new AlertDialog.Builder(applyClickListener.jobDetailListener.activity)
        .setMessage("每天只有3次机会取消应聘，达到3次后当天将无法再应聘其他工作")
        .setPositiveButton(applyClickListener.jobDetailListener.activity.getString(R.string.cancel_no), null)
        .setNegativeButton(applyClickListener.jobDetailListener.activity.getString(R.string.cancel_ok), new CancelApplyDialogListener(this))
        .show();
      MobclickAgent.onEvent(applyClickListener.jobDetailListener.activity, "cancel_apply_in_job_detail");
    }
  }

  @Override
  public void onLoginFail() {
  }
}
