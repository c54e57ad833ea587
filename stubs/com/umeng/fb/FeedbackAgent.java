// Stand-in for the Umeng feedback SDK (com.umeng.fb), which can't be had here: only the members
// the app calls. There is no feedback server: the contact details stay in memory, and the
// feedback screen is the user's mail app.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {

    private static UserInfo sUserInfo;
    private final Context mContext;

    public FeedbackAgent(Context context) {
        mContext = context;
    }

    public void sync() {
    }

    public void openFeedbackPush() {
    }

    public UserInfo getUserInfo() {
        return sUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        sUserInfo = userInfo;
    }

    public void updateUserInfo() {
    }

    public void startFeedbackActivity() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "feedback");
        mContext.startActivity(intent);
    }
}
