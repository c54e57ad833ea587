// Stand-in for the Umeng push SDK (com.umeng.message), which can't be had here: there is no push
// server, so nothing is ever pushed and enabling does nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent sInstance = new PushAgent();
    public static PushAgent getInstance(Context context) {
        return sInstance;
    }

    public void enable() {
    }

    public void onAppStart() {
    }
}
