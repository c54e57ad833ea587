/*
 * Sends clicks on the spinner header to ConditionSpinner.onClick. Because it extends butterknife's
 * DebouncingOnClickListener, the work goes in doClick, which that base class calls from its
 * onClick.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConditionSpinnerHeaderClickListener extends DebouncingOnClickListener {
    final ConditionSpinner$$ViewBinder binder;
    final ConditionSpinner spinner;

    ConditionSpinnerHeaderClickListener(ConditionSpinner$$ViewBinder binder, ConditionSpinner spinner) {
        this.binder = binder;
        this.spinner = spinner;
    }

    @Override
    public void doClick(View v) {
        spinner.onClick(v);
    }
}
