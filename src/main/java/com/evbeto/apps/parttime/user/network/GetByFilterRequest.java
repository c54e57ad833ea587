/*
 * Fetches the job list filtered by caller-built RequestParams, which BaseRequest.getUrl
 * URL-encodes into the query. If any param has an empty key, all filters are dropped.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.GetByFilterResponse;

public class GetByFilterRequest extends BaseRequest<GetByFilterResponse> {
    public GetByFilterRequest(RequestParam[] params,
                            Response.Listener<GetByFilterResponse> listener,
                            Response.ErrorListener errorListener) {
        super(Method.GET, ApiUrls.getListJobUrl(), params, GetByFilterResponse.class, listener, errorListener);
    }

}
