package com.evbeto.apps.parttime.user.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class TimedTasks {

    /**
     * Starts itself: polls isDone() on the main looper every interval ms and calls onComplete()
     * once it is done, or once maxWait ms have passed.
     */
    public abstract static class PollingTask implements Runnable {

        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final long mInterval;
        private final long mDeadline;

        public PollingTask(long interval, long maxWait) {
            mInterval = interval;
            mDeadline = SystemClock.uptimeMillis() + maxWait;
            mHandler.post(this);
        }

        public abstract boolean isDone();

        public abstract void onComplete();

        @Override
        public final void run() {
            if (isDone() || SystemClock.uptimeMillis() >= mDeadline) {
                onComplete();
            } else {
                mHandler.postDelayed(this, mInterval);
            }
        }
    }
}
