/*
 * Builds a POST to the password endpoint and expects a BaseResponse. Its JSON body carries the
 * mobile number, new password, token, captcha and a fixed "RESET" action. The body string is built
 * once in the constructor and is handed to Volley through getBody.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordRequest extends BaseRequest<BaseResponse> {

  /**
   * JSON text set by the constructor; it is null only before buildRequestBody has run.
   */
  private String requestBody;

  public ResetPasswordRequest(String mobile, String password, String token, String captcha,
      Response.Listener<BaseResponse> listener, Response.ErrorListener errorListener) {
    super(Request.Method.POST, ApiUrls.getPasswordUrl(), null, BaseResponse.class, listener,
        errorListener);
    buildRequestBody(mobile, password, token, captcha, "RESET");
  }

  private void buildRequestBody(String mobile, String password, String token, String captcha,
      String action) {
    Map<String, String> params = new HashMap<>();
    params.put("mobile", mobile);
    params.put("password", password);
    params.put("token", token);
    params.put("captcha", captcha);
    params.put("action", action);
    // Gson writes the map as one flat JSON object; HashMap keeps no key order, so field order in
    // the body is not fixed.
    requestBody = new Gson().toJson(params);
  }

  @Override
  public byte[] getBody() {
    // An absent body is sent as an empty array; getBytes() with no argument encodes with the
    // platform default charset.
    return requestBody == null ? new byte[0] : requestBody.getBytes();
  }

}
