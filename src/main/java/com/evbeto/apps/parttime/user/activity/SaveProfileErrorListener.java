/*
 * Handles failure of the profile reload that follows a save: it logs the full error and shows its
 * message in a toast, leaving the editor open.
 */
package com.evbeto.apps.parttime.user.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evbeto.apps.parttime.user.util.Logger;

class SaveProfileErrorListener implements Response.ErrorListener {
  final SaveProfileListener saveListener;

  SaveProfileErrorListener(SaveProfileListener saveListener) {
    this.saveListener = saveListener;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    Logger.e(error.toString());
    Toast.makeText(saveListener.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
  }
}
