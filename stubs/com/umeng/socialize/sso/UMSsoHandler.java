// Stand-in for the Umeng social SDK (com.umeng.socialize), which can't be had here: a sign-in
// handler that takes the result of its sign-in activity.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
