/*
 * Shows a confirmation dialog when a row's waiting-status view is tapped, and records an analytics
 * event for each tap. The holder and recruitment kept here are read later by
 * CancelConfirmListener, which receives this listener, so confirming cancels the same row's
 * recruitment.
 */
package com.evbeto.apps.parttime.user.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.core.App;
import com.evbeto.apps.parttime.user.model.domain.Recruitment;
import com.umeng.analytics.MobclickAgent;

class CancelClickListener implements View.OnClickListener {
    final Recruitment recruitment;
    final MyParttimeAdapter.Holder holder;
    /**
     * Replaced on each click by the newly shown dialog.
     */
    AlertDialog dialog;

    CancelClickListener(MyParttimeAdapter.Holder holder, Recruitment recruitment) {
        this.holder = holder;
        this.recruitment = recruitment;
    }

    @Override
    public void onClick(View v) {
        dialog = new AlertDialog.Builder(holder.itemView.getContext())
                .setMessage("每天只有3次机会取消应聘，达到3次后当天将无法再应聘其他工作")
                .setPositiveButton(App.getInstance().getText(R.string.cancel_no), null)
                .setNegativeButton(App.getInstance().getText(R.string.cancel_ok), new CancelConfirmListener(this))
                .show();
        MobclickAgent.onEvent(v.getContext(), "cancel_in_my_parttime");
    }
}
