/*
 * Fetches the recruitment types with a GET to BASE_URL and no query parameters; BaseRequest's
 * shared pipeline parses the reply into GetRecruitmentTypesResponse.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.GetRecruitmentTypesResponse;

public class GetRecruitmentTypesRequest extends BaseRequest<GetRecruitmentTypesResponse> {
    public GetRecruitmentTypesRequest(Response.Listener<GetRecruitmentTypesResponse> listener,
                                          Response.ErrorListener errorListener) {
        super(Method.GET, ApiUrls.getRecruitmentTypesUrl(), null, GetRecruitmentTypesResponse.class, listener, errorListener);
    }

}
