/*
 * Fetches district groups from the pcd endpoint on FALLBACK_BASE_URL for one city, read from the
 * default_city string resource at construction.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.core.App;
import com.evbeto.apps.parttime.user.model.response.GetDistrictGroupsResponse;

public class GetDistrictGroupsRequest extends BaseRequest<GetDistrictGroupsResponse> {
    public GetDistrictGroupsRequest(
            Response.Listener<GetDistrictGroupsResponse> listener,
            Response.ErrorListener errorListener) {
        // getUrl encodes the value, so a city "a b" goes out as ?city=a+b; an empty resource
        // string still sends city= because only the key is validated.
        super(Method.GET, ApiUrls.getPcdUrl(), new RequestParam[] {
                new RequestParam("city", App.getInstance().getString(R.string.default_city))
        },
                GetDistrictGroupsResponse.class, listener, errorListener);
    }


}
