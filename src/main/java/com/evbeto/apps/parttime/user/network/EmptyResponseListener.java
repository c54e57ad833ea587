/*
 * Success listener that discards the parsed BaseResponse; it is paired with EmptyErrorListener for
 * fire-and-forget posts such as SyncUpRequest.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;

/* package */ class EmptyResponseListener implements Response.Listener<BaseResponse> {
    @Override
    public void onResponse(BaseResponse response) {

    }
}
