/*
 * Fetches recommended jobs with a parameterless GET. The reply is parsed into
 * GetRecommendRecruitmentsResponse and must pass BaseRequest's status and validity checks before
 * it reaches the listener.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.GetRecommendRecruitmentsResponse;

public class GetRecommendRecruitmentsRequest extends BaseRequest<GetRecommendRecruitmentsResponse> {
    public GetRecommendRecruitmentsRequest(Response.Listener<GetRecommendRecruitmentsResponse> listener,
                             Response.ErrorListener errorListener) {
        super(Method.GET, ApiUrls.getRecommendJobUrl(), null, GetRecommendRecruitmentsResponse.class, listener, errorListener);
    }
}
