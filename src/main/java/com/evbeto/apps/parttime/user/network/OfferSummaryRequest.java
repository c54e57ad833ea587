package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.OfferSummaryResponse;

public class OfferSummaryRequest extends BaseRequest<OfferSummaryResponse> {
    /**
     * Plain GET with no query params, parsed into OfferSummaryResponse.
     */
    public OfferSummaryRequest(Response.Listener<OfferSummaryResponse> listener,
                        Response.ErrorListener errorListener) {
        super(Method.GET, ApiUrls.getOfferSummaryUrl(), null, OfferSummaryResponse.class, listener, errorListener);
    }

}
