/*
 * Shows the Volley error message in a short toast when the cancel request fails, reaching the
 * activity through the dialog and login callback chain.
 */
package com.evbeto.apps.parttime.user.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CancelApplyErrorListener implements Response.ErrorListener {
  final CancelApplyDialogListener cancelDialogListener;

  CancelApplyErrorListener(CancelApplyDialogListener cancelDialogListener) {
    this.cancelDialogListener = cancelDialogListener;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // applied stays true, so the button still offers cancelling.
    Toast.makeText(cancelDialogListener.applyLoginCallback.applyClickListener.jobDetailListener.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
  }
}
