/*
 * Handles the server reply to a cancel request, where status 1 means success. On success it may
 * signal the empty state, shows a toast, posts a CancelApplyJobEvent with the recruitment id and
 * refreshes the list. Otherwise it reports the server message to the CancelListener and shows a
 * failure toast.
 */
package com.evbeto.apps.parttime.user.adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.evbeto.apps.parttime.user.events.CancelApplyJobEvent;
import com.evbeto.apps.parttime.user.model.domain.Recruitment;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;

import de.greenrobot.event.EventBus;

class CancelResponseListener implements Response.Listener<BaseResponse> {
    final Recruitment recruitment;
    final MyParttimeAdapter.Holder holder;

    CancelResponseListener(MyParttimeAdapter.Holder holder, Recruitment recruitment) {
        this.holder = holder;
        this.recruitment = recruitment;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        if (baseResponse.status == 1){
            // Checks the adapter's list as it stands; nothing here removes the cancelled
            // recruitment, so this fires only if the list is already empty.
            if (holder.outer.recruitments.isEmpty() && holder.outer.emptyStateListener != null) {
                holder.outer.emptyStateListener.OnEmptyState();
            }
            // 取消应聘成功
            Toast.makeText(holder.itemView.getContext(), "成功取消", Toast.LENGTH_SHORT).show();
            // post the cancel event on the event bus
            EventBus.getDefault().post(new CancelApplyJobEvent(recruitment.id));
            holder.outer.notifyDataSetChanged();
        }else{
            if(holder.outer.cancelListener!=null){
                holder.outer.cancelListener.cancelFail(baseResponse.message);
            }
            Toast.makeText(holder.itemView.getContext(), "取消失败", Toast.LENGTH_SHORT).show();
        }
    }


}
