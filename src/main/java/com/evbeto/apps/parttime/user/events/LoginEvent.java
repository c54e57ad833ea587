/*
 * Carries a UserInfo; HomeFragment reacts by reloading its data and ignores the payload.
 */
package com.evbeto.apps.parttime.user.events;

import com.evbeto.apps.parttime.user.model.user.UserInfo;

public class LoginEvent
{
    UserInfo mUserInfo;

    public UserInfo getUserInfo()
    {
        return mUserInfo;
    }

    public LoginEvent(UserInfo userInfo)
    {
        mUserInfo = userInfo;
    }
}
