/*
 * Reacts to adapter data-set changes by asking the CirclePagerIndicator for a new measure and
 * layout pass.
 */
package com.evbeto.apps.parttime.user.view;

import android.database.DataSetObserver;

class CirclePagerIndicatorObserver extends DataSetObserver {
    final CirclePagerIndicator indicator;

    CirclePagerIndicatorObserver(CirclePagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        indicator.requestLayout();//request measure and layout.
    }
}
