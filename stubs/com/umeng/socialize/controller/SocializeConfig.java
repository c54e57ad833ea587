// Stand-in for the Umeng social SDK (com.umeng.socialize), which can't be had here: no platform
// sign-in is set up, so no request code has a handler.
package com.umeng.socialize.controller;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
