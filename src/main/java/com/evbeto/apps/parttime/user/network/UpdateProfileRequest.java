/*
 * Posts profile edits to the same /profile URL that GetProfileRequest reads. Name, gender, age,
 * degree and intro go as string fields of one JSON object built in the constructor.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class UpdateProfileRequest extends BaseRequest<BaseResponse> {
    private String json;
    public UpdateProfileRequest(String name, String gender, String age, String degree, String intro,
                                       Response.Listener<BaseResponse> listener,
                                       Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrls.getProfileUrl(), null, BaseResponse.class, listener, errorListener);

        buildUpdateProfileBody(name, gender, age, degree, intro);
    }
    /**
     * Every parameter is a String, so age is sent as e.g. "25" rather than 25; keys match the
     * argument names.
     */
    private void buildUpdateProfileBody(String name, String gender, String age, String degree, String intro) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("gender", gender);
        params.put("age", age);
        params.put("degree", degree);
        params.put("intro", intro);
        json = new Gson().toJson(params);
    }
    @Override
    public byte[] getBody() {
        // Overrides BaseRequest.getBody, so setPostParams has no effect here, and getSignature
        // calls this same method, so the signed body matches the sent one.
        return json == null ? new byte[0] : json.getBytes();
    }

}
