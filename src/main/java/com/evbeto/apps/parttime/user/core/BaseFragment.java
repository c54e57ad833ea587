package com.evbeto.apps.parttime.user.core;

import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.evbeto.apps.parttime.user.network.VolleyManager;

/**
 * Requests added here are tagged with the fragment, so cancelAll(this) drops them, as does the
 * fragment's destruction.
 */
public class BaseFragment extends Fragment {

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
