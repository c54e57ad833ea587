/*
 * Hands each touch event on the bound view to ConditionSpinner.onTouch and returns that result.
 * The spinner therefore decides whether the event is consumed.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.MotionEvent;
import android.view.View;

class ConditionSpinnerTouchListener implements View.OnTouchListener {
    final ConditionSpinner$$ViewBinder binder;
    final ConditionSpinner spinner;

    ConditionSpinnerTouchListener(ConditionSpinner$$ViewBinder binder, ConditionSpinner spinner) {
        this.binder = binder;
        this.spinner = spinner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return spinner.onTouch(v, event);
    }
}
