// Stand-in for the Umeng feedback SDK (com.umeng.fb), which can't be had here: replies are never
// pushed, so init does nothing.
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {

    private static final FeedbackPush sInstance = new FeedbackPush();
    public static FeedbackPush getInstance(Context context) {
        return sInstance;
    }

    public void init(boolean enabled) {
    }
}
