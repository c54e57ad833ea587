/*
 * Computes a device identifier once per process and caches both the raw value and a salted MD5 hex
 * digest of it. resolveDeviceId tries ANDROID_ID, then the hardware serial, then the IMEI, and
 * falls back to an empty string; getDeviceId returns the digest and getSecureDeviceId the raw
 * value.
 */
package com.evbeto.apps.parttime.user.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evbeto.apps.parttime.user.core.App;

public class DeviceInfo {

	private static String rawDeviceId = null;
	private static String hashedDeviceId = null;

	private static Context getContext() {
		return App.getInstance();
	}

	public static String getDeviceId() {
		return resolveDeviceId(false);
	}

	public static String getSecureDeviceId() {
		return resolveDeviceId(true);
	}

	/**
	 * Synchronized so concurrent first calls compute once; the recursive call after both fields
	 * are filled takes the else branch.
	 */
	private synchronized static String resolveDeviceId(boolean getRaw) {
		if (null == hashedDeviceId) {
            String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            // An ANDROID_ID shorter than 15 characters is replaced by the serial on API 9 and up,
            // but kept on older versions.
            if (id == null || id.equals("") || id.length() < 15) {
                if (Build.VERSION.SDK_INT >= 9) {
                    id = getSerialNumber();
                }
            }
            // 读不到 android_id 和序列号时改用 IMEI
            if (id == null || id.length() == 0) {
                String imei = getTelephonyDeviceId();
                if (imei != null && imei.length() > 5) {
                    id = imei;
                }
            }
            if (id == null || id.length() == 0) {
                id = "";
            }
			rawDeviceId = id;
			String dids = "DJ:d8DD81kADS:" + id;
			// Always 32 lowercase hex characters, even for an empty id, since the prefix is hashed
			// too.
			hashedDeviceId = CodecUtils.toHex(CodecUtils.md5(dids.getBytes()));
			return resolveDeviceId(getRaw);
		} else {
			return getRaw ? rawDeviceId : hashedDeviceId;
		}
	}

	private static String getSerialNumber() {
        String serial = Build.SERIAL;
        // Rejects serials under 10 characters or made only of zeros.
        if (serial != null && serial.length() >= 10 && !serial.replace("0", "").equals(""))
            return serial;
        return null;
	}

	public static String getTelephonyDeviceId() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Returns "" rather than null, which the length check in resolveDeviceId then rejects.
        return (tm != null && tm.getDeviceId() != null) ? tm.getDeviceId() : "";
	}
}
