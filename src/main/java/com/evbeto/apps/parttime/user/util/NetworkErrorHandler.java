package com.evbeto.apps.parttime.user.util;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.network.BaseRequest;

/**
 * Words a request's failure for the user: the server's own message where it sent one, else a
 * string resource for the kind of network failure.
 */
public class NetworkErrorHandler {

    private final Context mContext;

    public NetworkErrorHandler(Context context) {
        mContext = context;
    }

    public String getErrorMessage(VolleyError error) {
        if (error instanceof BaseRequest.FailError
                || error instanceof BaseRequest.InvalidRequestError
                || error instanceof BaseRequest.ServerDataFormatInvalidError) {
            return error.getMessage();
        }
        if (error instanceof NoConnectionError) {
            return mContext.getString(R.string.network_error__no_connection);
        }
        if (error instanceof TimeoutError) {
            return mContext.getString(R.string.network_error__timeout);
        }
        return mContext.getString(R.string.network_error__other);
    }
}
