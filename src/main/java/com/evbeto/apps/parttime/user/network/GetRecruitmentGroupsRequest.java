package com.evbeto.apps.parttime.user.network;

import android.util.Log;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.evbeto.apps.parttime.user.model.response.GetRecruitmentGroupsResponse;

/**
 * Raw type, so the listener is not checked against T. The cast in parseRecruitmentGroups holds
 * because mClazz is GetRecruitmentGroupsResponse.
 */
public class GetRecruitmentGroupsRequest extends BaseRequest {
    @Override
    protected BaseResponse parseJson(String json) {
        return parseRecruitmentGroups(json);
    }

    public GetRecruitmentGroupsRequest(Response.Listener<GetRecruitmentGroupsResponse> listener,
                                            Response.ErrorListener errorListener) {
        super(Method.GET, ApiUrls.getRecruitmentGroupUrl(), null, GetRecruitmentGroupsResponse.class, listener, errorListener);
    }

    /**
     * Logs the raw body, then parses it with the base Gson parser.
     */
    protected GetRecruitmentGroupsResponse parseRecruitmentGroups(String json) {
        Log.d("sdfa",json);
        return (GetRecruitmentGroupsResponse) super.parseJson(json);
    }

}
