package com.evbeto.apps.parttime.user.core;

import android.support.v4.app.DialogFragment;

import com.android.volley.Request;
import com.evbeto.apps.parttime.user.network.VolleyManager;

/**
 * Requests added here are tagged with the dialog fragment and cancelled when it is destroyed.
 */
public class BaseDialogFragment extends DialogFragment {

    public void addNetworkRequest(Request request) {
        request.setTag(this);
        VolleyManager.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onDestroy() {
        VolleyManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
