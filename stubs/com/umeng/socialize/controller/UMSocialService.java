// Stand-in for the Umeng social SDK (com.umeng.socialize), which can't be had here: sharing goes
// through Android's own share sheet instead of the SDK's platform panel.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

public class UMSocialService {

    public static final String EXTRA_IMAGE_URL = "com.umeng.socialize.IMAGE_URL";

    private final SocializeConfig mConfig = new SocializeConfig();

    public SocializeConfig getConfig() {
        return mConfig;
    }

    public void openShare(Activity activity, String title, String text, String targetUrl, String imageUrl) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text + " " + targetUrl);
        send.putExtra(EXTRA_IMAGE_URL, imageUrl);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
