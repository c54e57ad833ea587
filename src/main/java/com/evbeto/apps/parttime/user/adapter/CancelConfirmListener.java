/*
 * Handles the confirm button of the cancel dialog: it notifies the adapter's CancelListener, then
 * starts the network cancel for the row's recruitment.
 */
package com.evbeto.apps.parttime.user.adapter;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener {
    final CancelClickListener clickListener;

    CancelConfirmListener(CancelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // With no CancelListener registered, confirming does nothing.
        if(clickListener.holder.outer.cancelListener!=null){
            clickListener.holder.outer.cancelListener.onCancelOffer();
            clickListener.holder.cancelOffer(clickListener.recruitment);
        }

    }
}
