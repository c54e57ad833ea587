/*
 * Posts a registration with five string fields serialized into one JSON object in the constructor.
 * The reply is a plain BaseResponse, so a status of 0 or -1 reaches the error listener as
 * FailError or InvalidRequestError.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest extends BaseRequest<BaseResponse> {
    private String json;
    public RegisterRequest(String username, String password, String token, String captcha, String type,
                        Response.Listener<BaseResponse> listener,
                        Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrls.getRegisterUrl(), null, BaseResponse.class, listener, errorListener);

        buildRegisterBody(username, password, token, captcha, type);
    }
    /**
     * Each argument is stored under its own parameter name, e.g. captcha under "captcha". The map
     * is serialized once, so the signed body and the sent body are the same bytes.
     */
    private void buildRegisterBody(String username, String password, String token, String captcha, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("token", token);
        params.put("captcha", captcha);
        params.put("type", type);
        json = new Gson().toJson(params);
    }
    @Override
    public byte[] getBody() {
        return json == null ? new byte[0] : json.getBytes();
    }
}
