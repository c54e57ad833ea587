/*
 * Collects device and app facts into one lazily built instance. The field initializers copy build
 * and locale values, then the constructor reads the version code, device id and display metrics
 * through the App instance, so App.onCreate must have run before the first getInstance.
 */
package com.evbeto.apps.parttime.user.model.common;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.evbeto.apps.parttime.user.core.App;
import com.evbeto.apps.parttime.user.util.DeviceInfo;

import java.util.Locale;

/**
 * Facts about the device and the app, read once, that every request reports in its headers.
 */
public class Facts {

    private static Facts sInstance;

    public String osType = "android";
    public int appVersionCode;
    public String udid;
    public String brand = Build.BRAND;
    public String manufacturer = Build.MANUFACTURER;
    public String product = Build.PRODUCT;
    public String model = Build.MODEL;
    public String rom = Build.DISPLAY;
    /**
     * Locale text such as "zh_CN", with language and country joined by an underscore.
     */
    public String lang = Locale.getDefault().toString();
    public int widthPixels;
    public int heightPixels;
    /** Screen diagonal in inches. */
    public double screenSize;
    public String osVersion = Build.VERSION.RELEASE;

    public static synchronized Facts getInstance() {
        if (sInstance == null) {
            sInstance = new Facts();
        }
        return sInstance;
    }

    private Facts() {
        App app = App.getInstance();
        try {
            appVersionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Zero stands for an unknown version when the package lookup fails.
            appVersionCode = 0;
        }
        udid = DeviceInfo.getDeviceId();
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        // Pixels over dots per inch give each side in inches, then hypot gives the diagonal; 1080
        // by 1920 pixels at 440 dpi gives about 2.45 and 4.36, so about 5.0.
        screenSize = Math.hypot(widthPixels / metrics.xdpi, heightPixels / metrics.ydpi);
    }
}
