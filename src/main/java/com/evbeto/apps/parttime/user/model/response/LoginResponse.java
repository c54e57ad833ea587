/*
 * Wraps a login reply carrying user id, nickname, access token, avatar and profile.
 */
package com.evbeto.apps.parttime.user.model.response;

import android.text.TextUtils;

import com.evbeto.apps.parttime.user.model.domain.UserProfile;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.google.gson.annotations.Expose;

public class LoginResponse extends BaseResponse implements CommonUtils.Validatable<LoginResponse> {

    @Expose
    public long id;

    @Expose
    public String nick;

    @Expose
    public String accessToken;

    @Expose
    public String avatar;

    @Expose
    public UserProfile profile;

    @Override
    public LoginResponse validate() {
        // Only the id and the token are checked: a negative id or a null or "" token rejects the
        // reply. The nick, avatar and profile fields may be missing, and an id of 0 passes.
        return id < 0 ||
                TextUtils.isEmpty(accessToken) ?
                null :
                this;
    }

    @Override
    public String toString() {
        // Prints every field, including the access token, alongside id, nick, avatar and profile.
        return "LoginResponse{" +
                "id=" + id +
                ", nick='" + nick + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", avatar='" + avatar + '\'' +
                ", profile=" + profile +
                '}';
    }
}
