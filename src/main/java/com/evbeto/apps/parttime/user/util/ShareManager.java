/*
 * Keeps one lazily created share service and opens its share panel for a page.
 */
package com.evbeto.apps.parttime.user.util;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;

/**
 * Shares a page through the social SDK's share service.
 */
public class ShareManager {

    private static ShareManager sInstance;

    private final UMSocialService mShareService = new UMSocialService();

    public static synchronized ShareManager getInstance() {
        if (sInstance == null) {
            sInstance = new ShareManager();
        }
        return sInstance;
    }

    public UMSocialService getShareService() {
        return mShareService;
    }

    public void share(Activity activity, String iconUrl, String url, String title, String description) {
        // The service takes title, description, page url and icon url in that order, unlike this
        // method's icon-first parameters.
        mShareService.openShare(activity, title, description, url, iconUrl);
    }
}
