/*
 * Sends a work preference object as a JSON POST to the preference endpoint and expects a
 * BaseResponse. The constructor serializes the preference once, and getBody hands those bytes to
 * Volley.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.evbeto.apps.parttime.user.model.response.IntentionResponse;
import com.google.gson.Gson;

public class SaveIntentionRequest extends BaseRequest<BaseResponse> {

  private String requestBody;

  public SaveIntentionRequest(IntentionResponse.WorkPreference workPreference,
      Response.Listener<BaseResponse> listener, Response.ErrorListener errorListener) {
    super(Request.Method.POST, ApiUrls.getPreferenceUrl(), null, BaseResponse.class, listener,
        errorListener);
    serializePreference(workPreference);
  }

  private void serializePreference(IntentionResponse.WorkPreference workPreference) {
    // Gson writes the object's fields as JSON; a null preference becomes the text "null".
    requestBody = new Gson().toJson(workPreference);
  }

  @Override
  public byte[] getBody() {
    // An unset body is sent as zero bytes; the string is encoded with the platform default
    // charset.
    return requestBody == null ? new byte[0] : requestBody.getBytes();
  }

}
