/*
 * Fetches recruitment groups from FALLBACK_BASE_URL. It hooks into
 * BaseRequest.parseNetworkResponse by overriding parseJson, which logs the raw reply before the
 * usual Gson parsing.
 */
package com.evbeto.apps.parttime.user.network;

import android.util.Log;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.GetRecruitmentGroupsResponse;

public class GetRecruitmentGroupsRequest extends BaseRequest<GetRecruitmentGroupsResponse> {
    @Override
    protected GetRecruitmentGroupsResponse parseJson(String json) {
        return parseRecruitmentGroups(json);
    }

    public GetRecruitmentGroupsRequest(Response.Listener<GetRecruitmentGroupsResponse> listener,
                                            Response.ErrorListener errorListener) {
        super(Method.GET, ApiUrls.getRecruitmentGroupUrl(), null, GetRecruitmentGroupsResponse.class, listener, errorListener);
    }

    protected GetRecruitmentGroupsResponse parseRecruitmentGroups(String json) {
        Log.d("RecruitmentGroups", json);
        // Calls super.parseJson explicitly; calling parseJson here would re-enter the override and
        // recurse without end.
        return super.parseJson(json);
    }

}
