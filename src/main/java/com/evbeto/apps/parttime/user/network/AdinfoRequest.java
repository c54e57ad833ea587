/*
 * Sends a GET to the ad info endpoint with no query parameters and hands the parsed AdinfoResponse
 * to the listener once BaseRequest's status checks pass.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.AdinfoResponse;

/**
 * 获取广告信息
 */
public class AdinfoRequest extends BaseRequest<AdinfoResponse> {
    public AdinfoRequest(Response.Listener<AdinfoResponse> listener,
                          Response.ErrorListener errorListener) {
        super(Method.GET, ApiUrls.getAdinfoUrl(), null, AdinfoResponse.class, listener, errorListener);
    }
}
