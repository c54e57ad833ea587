package com.evbeto.apps.parttime.user.model.user;

import com.google.gson.annotations.Expose;

/**
 * The logged-in user as stored by UserDB: identity, profile fields and the access token.
 */
public class UserInfo {
    @Expose
    public String uid;
    @Expose
    public String name;
    @Expose
    public String gender;
    @Expose
    public String age;
    @Expose
    public String height;
    @Expose
    public String birthday;
    @Expose
    public String province;
    @Expose
    public String city;
    @Expose
    public String district;
    @Expose
    public String phone;
    @Expose
    public String intro;
    @Expose
    public String accessToken;
    @Expose
    public String avatar;
}
