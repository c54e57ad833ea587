/*
 * Clicking a tab moves the sliding tab view's pager to the index fixed at construction; while no
 * pager is set, the click does nothing.
 */
package com.evbeto.apps.parttime.user.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final int index;
    final MainSlidingTabView tabView;

    TabClickListener(MainSlidingTabView mainSlidingTabView, int index) {
        tabView = mainSlidingTabView;
        this.index = index;
    }

    public void onClick(View v) {
        if (tabView.mPager != null) {
            tabView.mPager.setCurrentItem(index);
        }
    }
}
