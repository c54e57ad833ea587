/*
 * Gson fills these fields from the login reply, every value as text, age and height included; they
 * match the same-named fields of UserInfo, which adds uid, accessToken and avatar.
 */
package com.evbeto.apps.parttime.user.model.domain;

import com.google.gson.annotations.Expose;

/**
 * The profile part of the login reply.
 */
public class UserProfile {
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
}
