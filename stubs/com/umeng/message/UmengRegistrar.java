// Stand-in for the Umeng push SDK (com.umeng.message), which can't be had here: without a push
// server the device never gets a registration id.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return "";
    }
}
