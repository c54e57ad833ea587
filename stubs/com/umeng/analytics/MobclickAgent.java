// Stand-in for the Umeng analytics SDK (com.umeng.analytics), which can't be had here: only the
// members the app calls. Events and page visits go to the log instead of an analytics server.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static boolean sDebug;

    public static void updateOnlineConfig(Context context) {
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        log("page start " + page);
    }

    public static void onPageEnd(String page) {
        log("page end " + page);
    }

    private static void log(String message) {
        if (sDebug) {
            Log.d(TAG, message);
        }
    }
}
