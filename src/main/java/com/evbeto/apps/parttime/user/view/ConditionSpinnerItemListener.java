/*
 * Handles a tap in one of the condition spinner's drop-down lists. The option string at the tapped
 * position becomes the text of the spinner label that matches the filterType fixed at
 * construction. The spinner's data-change listener, if set, is then told, an analytics event for
 * that filter is logged, and the spinner is closed.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

class ConditionSpinnerItemListener implements AdapterView.OnItemClickListener {
    final ConditionSpinner spinner;
    final int filterType;
    /**
     * Indexed directly by the tapped position, so the list's rows must line up one-to-one with
     * this array.
     */
    final String[] options;

    ConditionSpinnerItemListener(ConditionSpinner spinner, int filterType, String[] options) {
        this.spinner = spinner;
        this.filterType = filterType;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // FILTER_DISTRICT, FILTER_TYPE and FILTER_SETTLE set district, type and settle. Any other
        // value changes no label but still closes the spinner.
        switch (filterType) {
            case ConditionSpinner.FILTER_DISTRICT:
                // The label is set before the listener runs, so the listener reads the new choice
                // from the spinner.
                this.spinner.district.setText(this.options[position]);
                if (this.spinner.mDataChangeListener != null) {
                    this.spinner.mDataChangeListener.onFilterDataChangeListener(this.spinner);
                }
                MobclickAgent.onEvent(this.spinner.getContext(), "filter_by_location");
                break;
            case ConditionSpinner.FILTER_TYPE:
                this.spinner.type.setText(this.options[position]);
                if (this.spinner.mDataChangeListener != null) {
                    this.spinner.mDataChangeListener.onFilterDataChangeListener(this.spinner);
                }
                MobclickAgent.onEvent(this.spinner.getContext(), "filter_by_job_type");
                break;
            case ConditionSpinner.FILTER_SETTLE:
                this.spinner.settle.setText(this.options[position]);
                if (this.spinner.mDataChangeListener != null) {
                    this.spinner.mDataChangeListener.onFilterDataChangeListener(this.spinner);
                }
                MobclickAgent.onEvent(this.spinner.getContext(), "filter_by_settle_period");
                break;
        }
        // Runs for every filterType, including ones that matched no case, so a tap always closes
        // the spinner.
        this.spinner.close();
    }
}
