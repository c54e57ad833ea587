/*
 * Error listener that ignores every failure, for requests whose outcome is not handled, such as
 * SyncUpRequest.
 */
package com.evbeto.apps.parttime.user.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/* package */ class EmptyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
