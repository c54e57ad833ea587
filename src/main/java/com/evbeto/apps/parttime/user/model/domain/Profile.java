package com.evbeto.apps.parttime.user.model.domain;

import com.google.gson.annotations.Expose;

/**
 * The profile reply, cached as JSON under "user_profile". Age is text, as the edit form shows it.
 */
public class Profile {
    @Expose
    public String name;
    @Expose
    public String gender;
    @Expose
    public String age;
    @Expose
    public String intro;
    @Expose
    public String avatar;
    @Expose
    public Education education;
    @Expose
    public UserDataProfile dataProfile;

    public static class Education {
        @Expose
        public String degree;
    }
}
