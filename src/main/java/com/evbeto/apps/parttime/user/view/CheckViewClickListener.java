/*
 * Flips the CheckView's mChecked value through setChecked; the work sits in onUnShiveringClick,
 * the callback DebouncedClickListener defines.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.View;

import com.evbeto.apps.parttime.user.util.DebouncedClickListener;

class CheckViewClickListener extends DebouncedClickListener {
    final CheckView checkView;

    CheckViewClickListener(CheckView cv) {
        checkView = cv;
    }

    @Override
    protected void onUnShiveringClick(View v) {
        checkView.setChecked(!checkView.mChecked);
    }
}
