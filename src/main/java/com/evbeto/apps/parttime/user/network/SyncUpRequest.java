/*
 * Posts the given location, wrapped in a LocationPost, as JSON. It uses no-op listeners, so the
 * caller sees neither the reply nor any error.
 */
package com.evbeto.apps.parttime.user.network;

import com.evbeto.apps.parttime.user.model.domain.Location;
import com.evbeto.apps.parttime.user.model.domain.LocationPost;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.google.gson.Gson;

public class SyncUpRequest extends BaseRequest<BaseResponse> {
    private String json;
    public SyncUpRequest(Location location) {
        // An empty param array makes getUrl return the sync URL unchanged, just as null would.
        super(Method.POST, ApiUrls.getSyncUpUrl(), new RequestParam[0], BaseResponse.class,
                new EmptyResponseListener(), new EmptyErrorListener());
        LocationPost locationPost = new LocationPost();
        locationPost.location = location;
        json = new Gson().toJson(locationPost);
    }

    @Override
    public byte[] getBody() {
        return json == null ? new byte[0] : json.getBytes();
    }
}
