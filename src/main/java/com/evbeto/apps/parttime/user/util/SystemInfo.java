/*
 * Both lookups read the app's own package through the App instance and return an empty string when
 * the package lookup fails.
 */
package com.evbeto.apps.parttime.user.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.evbeto.apps.parttime.user.core.App;

/**
 * The app's version name and its distribution channel, the UMENG_CHANNEL meta-data of the
 * manifest.
 */
public class SystemInfo {

    public static String getVersionName() {
        App app = App.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getUmengChannel() {
        App app = App.getInstance();
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and getString gives the
            // empty default when the key is missing, so a missing channel reads as an empty
            // string.
            return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
