package com.evbeto.apps.parttime.user.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a tap that comes within MIN_INTERVAL ms of the last one it passed on ("shivering"), so a
 * double tap does not run the action twice.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500;

    private long mLastClickTime = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < MIN_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        onUnShiveringClick(v);
    }

    protected abstract void onUnShiveringClick(View v);
}
