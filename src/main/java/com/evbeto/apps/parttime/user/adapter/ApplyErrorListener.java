/*
 * Reports a failed apply request as a short toast of the Volley error message, shown in the row's
 * own context.
 */
package com.evbeto.apps.parttime.user.adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ApplyErrorListener implements Response.ErrorListener {

    final RecruitmentsAdapter.Holder holder;

    ApplyErrorListener (final RecruitmentsAdapter.Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {

        Toast.makeText(holder.itemView.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
