/*
 * Shows a short toast with the Volley error message when the apply request fails, reaching the
 * activity through the login callback chain.
 */
package com.evbeto.apps.parttime.user.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ApplyErrorListener implements Response.ErrorListener {
  final ApplyLoginCallback applyLoginCallback;

  ApplyErrorListener(ApplyLoginCallback applyLoginCallback) {
    this.applyLoginCallback = applyLoginCallback;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // The applied flag is not touched here, so the button keeps its current state.
    Toast.makeText(applyLoginCallback.applyClickListener.jobDetailListener.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
  }
}
