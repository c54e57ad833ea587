/*
 * Handles a failed network cancel request. It passes Volley's error message, which may be null, to
 * the adapter's CancelListener when one is set, and always shows a short failure toast.
 */
package com.evbeto.apps.parttime.user.adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CancelErrorListener implements Response.ErrorListener {
    final MyParttimeAdapter.Holder holder;

    CancelErrorListener(MyParttimeAdapter.Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if(holder.outer.cancelListener!=null){
            holder.outer.cancelListener.cancelFail(volleyError.getMessage());
        }
        Toast.makeText(holder.itemView.getContext(), "取消失败", Toast.LENGTH_SHORT).show();
    }
}
