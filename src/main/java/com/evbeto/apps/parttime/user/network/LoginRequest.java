/*
 * Posts the username and password as a JSON object built in the constructor and returns a
 * LoginResponse. The overridden getBody sends these bytes instead of any setPostParams map.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.LoginResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends BaseRequest<LoginResponse> {
    private String json;
    public LoginRequest(String username, String password,
                        Response.Listener<LoginResponse> listener,
                        Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrls.getLoginUrl(), null, LoginResponse.class, listener, errorListener);

        buildLoginBody(username, password);
    }
    private void buildLoginBody(String username, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // Built once and stored, so every getBody call, including the one in getSignature, returns
        // identical bytes; a HashMap does not fix the order of keys in that JSON.
        json = new Gson().toJson(params);
    }
    @Override
    public byte[] getBody() {
        return json == null ? new byte[0] : json.getBytes();
    }
}
