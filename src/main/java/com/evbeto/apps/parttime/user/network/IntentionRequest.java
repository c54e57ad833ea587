/*
 * Reads the user's job preference from /c/preference by GET and delivers it as an
 * IntentionResponse once BaseRequest's status checks pass.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.IntentionResponse;

public class IntentionRequest  extends BaseRequest<IntentionResponse> {

    public IntentionRequest(
                        Response.Listener<IntentionResponse> listener,
    Response.ErrorListener errorListener) {
        super(Method.GET, ApiUrls.getPreferenceUrl(), null, IntentionResponse.class, listener, errorListener);

    }


}
