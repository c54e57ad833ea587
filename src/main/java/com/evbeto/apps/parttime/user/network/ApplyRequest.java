/*
 * Posts an application for one recruitment. The constructor serializes {"recruitment": id} once,
 * and getBody returns those bytes instead of BaseRequest's post-param body, so setPostParams has
 * no effect here.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.ApplyResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ApplyRequest extends BaseRequest<ApplyResponse> {
    private String json;
    public ApplyRequest(long recruitmentId,
                         Response.Listener<ApplyResponse> listener,
                         Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrls.getApplyUrl(), null, ApplyResponse.class, listener, errorListener);

        // Runs after super(), so json is set before Volley can read the body; e.g. id 42 yields
        // {"recruitment":42}.
        buildApplyBody(recruitmentId);
    }
    private void buildApplyBody(long recruitmentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("recruitment", recruitmentId);
        json = new Gson().toJson(params);
    }
    @Override
    public byte[] getBody() {
        return json == null ? new byte[0] : json.getBytes();
    }
}
