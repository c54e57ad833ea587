/*
 * Shows the Volley error message as a short toast when the job detail request fails; no job data
 * or apply button is set up in that case.
 */
package com.evbeto.apps.parttime.user.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class JobDetailErrorListener implements Response.ErrorListener {
  final JobDetailActivity activity;

  JobDetailErrorListener(JobDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
  }
}
