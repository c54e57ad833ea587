// Stand-in for the Umeng push SDK (com.umeng.message), which can't be had here: nothing is ever
// pushed, so enabling only records the setting.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent sInstance = new PushAgent();
    private boolean mEnabled;

    public static PushAgent getInstance(Context context) {
        return sInstance;
    }

    public void enable() {
        mEnabled = true;
    }

    public void onAppStart() {
    }
}
