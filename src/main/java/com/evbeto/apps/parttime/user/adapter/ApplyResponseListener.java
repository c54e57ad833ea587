/*
 * Handles a successful apply response for one recruitment row by marking it applied, broadcasting
 * an ApplyJobEvent with its id over the default EventBus so other subscribers can update, and
 * redrawing the adapter.
 */
package com.evbeto.apps.parttime.user.adapter;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.events.ApplyJobEvent;
import com.evbeto.apps.parttime.user.model.domain.Recruitment;
import com.evbeto.apps.parttime.user.model.response.ApplyResponse;

import de.greenrobot.event.EventBus;

class ApplyResponseListener implements Response.Listener<ApplyResponse> {

    final RecruitmentsAdapter.Holder holder;
    final Recruitment recruitment;

    ApplyResponseListener (final RecruitmentsAdapter.Holder holder,
                           final Recruitment recruitment) {
        this.holder = holder;
        this.recruitment = recruitment;
    }

    @Override
    public void onResponse(final ApplyResponse response) {
        handleApplyResponse(response);
    }

    public void handleApplyResponse(final ApplyResponse response) {
        // Set before notifyDataSetChanged so the rebound rows read the applied state; the outcome
        // does not depend on the response's contents.
        recruitment.hasApplied = true;
        EventBus.getDefault().post(new ApplyJobEvent(recruitment.id));
        // Redraws every row of the adapter, not only this one.
        holder.adapter.notifyDataSetChanged();
    }
}
