/*
 * First step after the save request succeeds: it ignores the response body and queues a
 * GetProfileRequest, so the stored profile is refreshed from the server before the editor closes.
 */
package com.evbeto.apps.parttime.user.activity;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.evbeto.apps.parttime.user.network.GetProfileRequest;

class SaveProfileListener implements Response.Listener<BaseResponse> {
  final EditProfileActivity activity;

  SaveProfileListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(BaseResponse response) {
    activity.addNetworkRequest(new GetProfileRequest(new SaveProfileSuccessListener(this), new SaveProfileErrorListener(this)));
  }
}
