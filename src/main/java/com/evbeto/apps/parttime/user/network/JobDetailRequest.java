/*
 * Fetches one job's detail. ApiUrls.getViewJobUrl already puts the recruitment id in the URL, so
 * the null params leave getUrl returning that URL as is.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.JobDetailResponse;

public class JobDetailRequest extends BaseRequest<JobDetailResponse> {
   public JobDetailRequest(long recruitmentId,
                                Response.Listener<JobDetailResponse> listener,
                                Response.ErrorListener errorListener) {
        super(Method.GET, ApiUrls.getViewJobUrl(recruitmentId), null, JobDetailResponse.class, listener, errorListener);
    }

}
