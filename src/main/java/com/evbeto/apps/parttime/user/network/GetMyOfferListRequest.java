/*
 * Fetches one page of the user's offers filtered by status, passing the enum constant's name and
 * the page number as query parameters.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.common.OfferStatus;
import com.evbeto.apps.parttime.user.model.response.GetMyOfferListResponse;

public class GetMyOfferListRequest extends BaseRequest<GetMyOfferListResponse> {
    public GetMyOfferListRequest(OfferStatus status, Integer page,
                            Response.Listener<GetMyOfferListResponse> listener,
                            Response.ErrorListener errorListener) {
        // status must be non-null because name() is called on it. A null page means page 1, so
        // page 3 yields ?status=<constant name>&page=3.
        super(Method.GET, ApiUrls.getListOfferUrl(), new RequestParam[] {
                new RequestParam("status", status.name()),
                new RequestParam("page", page == null ? "1" : page.toString()),
        }, GetMyOfferListResponse.class, listener, errorListener);
    }

}
