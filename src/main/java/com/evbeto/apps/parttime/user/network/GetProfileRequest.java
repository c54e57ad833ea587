/*
 * Loads the current user's profile by GET. UpdateProfileRequest posts to the same /profile URL,
 * and setHeaders adds the access token when a user is logged in.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.model.response.GetProfileResponse;

public class GetProfileRequest extends BaseRequest<GetProfileResponse> {
    public GetProfileRequest(Response.Listener<GetProfileResponse> listener,
                             Response.ErrorListener errorListener) {
        super(Method.GET, ApiUrls.getProfileUrl(), null, GetProfileResponse.class, listener, errorListener);
    }

}
