/*
 * Posts a cancellation of the offer for one recruitment, sending {"recruitment": id} as a JSON
 * body built in the constructor; the plain BaseResponse carries only what BaseRequest checks.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CancelOfferRequest extends BaseRequest<BaseResponse> {
    private String json;
    public CancelOfferRequest(long recruitmentId,
                        Response.Listener<BaseResponse> listener,
                        Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrls.getCancelOfferUrl(), null, BaseResponse.class, listener, errorListener);

        buildCancelBody(recruitmentId);
    }
    private void buildCancelBody(long recruitmentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("recruitment", recruitmentId);
        json = new Gson().toJson(params);
    }
    @Override
    public byte[] getBody() {
        // Overrides BaseRequest.getBody, so this body is also what getSignature signs, and
        // mPostParams is ignored.
        return json == null ? new byte[0] : json.getBytes();
    }
}
