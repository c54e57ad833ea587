/*
 * Confirm handler of the cancel dialog: it sends a CancelOfferRequest for the current recruitment
 * and hands the outcome to the cancel response and error listeners.
 */
package com.evbeto.apps.parttime.user.activity;

import android.content.DialogInterface;

import com.evbeto.apps.parttime.user.network.CancelOfferRequest;

class CancelApplyDialogListener implements DialogInterface.OnClickListener {
  final ApplyLoginCallback applyLoginCallback;

  CancelApplyDialogListener(ApplyLoginCallback applyLoginCallback) {
    this.applyLoginCallback = applyLoginCallback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The which argument is ignored, because the dialog attaches this listener only to the
    // cancel_ok button.
    applyLoginCallback.applyClickListener.jobDetailListener.activity.addNetworkRequest(new CancelOfferRequest(applyLoginCallback.applyClickListener.jobDetailListener.activity.mRecruitmentId, new CancelApplyResponseListener(this), new CancelApplyErrorListener(this)));
  }
}
