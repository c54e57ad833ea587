// Stand-in for the Umeng update SDK (com.umeng.update), which can't be had here: only the members
// the app calls. There is no update server, so a check answers "no update" (status 1) unless a
// test has published an update with setAvailableUpdate.
package com.umeng.update;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class UmengUpdateAgent {

    private static UmengUpdateListener sListener;
    private static UpdateResponse sAvailableUpdate;

    /** For tests: the update that the next checks find, or null for none. */
    public static void setAvailableUpdate(UpdateResponse update) {
        sAvailableUpdate = update;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        sListener = listener;
    }

    /** The silent check at start-up: it offers an available update, and says nothing otherwise. */
    public static void update(Context context) {
        if (sAvailableUpdate != null) {
            showUpdateDialog(context, sAvailableUpdate);
        }
    }

    /** The check the user asked for: its result goes to the listener. */
    public static void forceUpdate(Context context) {
        if (sListener != null) {
            UpdateResponse update = sAvailableUpdate;
            sListener.onUpdateReturned(update == null ? 1 : 0, update);
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse update) {
        new AlertDialog.Builder(context)
                .setTitle(update.version)
                .setMessage(update.updateLog)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
