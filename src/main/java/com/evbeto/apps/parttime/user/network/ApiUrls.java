/*
 * Builds absolute endpoint URLs by appending fixed paths, and for a few endpoints query strings,
 * to a base URL read once at class load. Each request class calls one getter here from its super
 * constructor.
 */
package com.evbeto.apps.parttime.user.network;

import java.util.Random;

public class ApiUrls {
    /**
     * Taken from the parttime.api.base system property when it is set, otherwise from the built-in
     * default; being static final, a property set after class load has no effect.
     */
    public static final String BASE_URL = System.getProperty("parttime.api.base", "https://api.jobs.example/api/v1");
    /**
     * Resolved from the same property and default as BASE_URL; only the recruitment-group and pcd
     * URLs use it.
     */
    public static final String FALLBACK_BASE_URL = System.getProperty("parttime.api.base", "https://api.jobs.example/api/v1");
    public static String getRecommendJobUrl() {
        return BASE_URL + "/c/recommend_job";
    }

    public static String getLoginUrl() {
        return BASE_URL + "/login";
    }

    public static String getRegisterUrl() {
        return BASE_URL + "/register";
    }

    public static String getPasswordUrl() {
        return BASE_URL + "/password";
    }

    public static String getListJobUrl() {
        return BASE_URL + "/c/list_job";
    }

    public static String getCaptchaUrl(String mobile, String usage) {
        // The random double in [0, 1), e.g. &random=0.4821, makes repeated requests for the same
        // mobile and usage normally produce different URLs.
        return BASE_URL + "/captcha?mobile=" + mobile + "&usage=" + usage + "&random=" + new Random().nextDouble();
    }

    public static String getViewJobUrl(long recruitmentId) {
        // The id is written straight into the query, e.g. 42 gives /c/view_job?recruitment_id=42.
        return BASE_URL + "/c/view_job?recruitment_id=" + recruitmentId;
    }

    public static String getProfileUrl() {
        return BASE_URL + "/profile";
    }

    public static String getRecruitmentTypesUrl(){
        return  BASE_URL + "/recruitment_types";
    }

    public static String getRecruitmentGroupUrl(){
        return  FALLBACK_BASE_URL + "/recruitment_group";
    }

    public static String getOfferSummaryUrl() {
        return BASE_URL + "/c/offer_summary";
    }

    public static String getPcdUrl() {
        return FALLBACK_BASE_URL + "/pcd";
    }

    public static String getPreferenceUrl() {
        return BASE_URL + "/c/preference";
    }

    public static String getListOfferUrl() {
        return BASE_URL + "/c/list_offer";
    }

    public static String getApplyUrl() {
        return BASE_URL + "/c/apply";
    }

    public static String getCancelOfferUrl() {
        return BASE_URL + "/c/cancel_offer";
    }
    public static String getAdinfoUrl(){
        return BASE_URL + "/adinfo";
    }
    public static String getSyncUpUrl() {
        return BASE_URL + "/syncup";
    }
}
