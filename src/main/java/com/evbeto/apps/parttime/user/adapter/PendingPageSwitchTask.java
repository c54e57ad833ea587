/*
 * Polls the adapter until every instantiated page's Fragment is added, then applies the stored
 * selected position to the Fragments' visibility.
 */
package com.evbeto.apps.parttime.user.adapter;

import com.evbeto.apps.parttime.user.util.TimedTasks;

/** Execute the callback later when all ViewPager Fragments are attached. */
class PendingPageSwitchTask extends TimedTasks.PollingTask {
    final LazyFragmentPagerAdapter adapter;

    PendingPageSwitchTask(LazyFragmentPagerAdapter adapter, long interval, long maxWaitPeriod) {
        super(interval, maxWaitPeriod);
        this.adapter = adapter;
    }

    @Override
    public boolean isDone() {
        return adapter.allFragmentsAdded();
    }

    @Override
    public void onComplete() {
        // Re-checks both conditions; clearing selectedPosition makes each selection apply at most
        // once.
        if (adapter.allFragmentsAdded() && adapter.selectedPosition != null) {
            adapter.updateFragmentVisibility(adapter.selectedPosition);
            adapter.selectedPosition = null;
        }
    }
}
