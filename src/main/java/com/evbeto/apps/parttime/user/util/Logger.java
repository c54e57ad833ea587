/*
 * Sends debug and error lines to the Android log under one fixed tag.
 */
package com.evbeto.apps.parttime.user.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "parttime";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        // The throwable must not be null; a null message is logged as "null" with the stack trace.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
