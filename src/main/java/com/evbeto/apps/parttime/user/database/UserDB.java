package com.evbeto.apps.parttime.user.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.evbeto.apps.parttime.user.core.App;
import com.evbeto.apps.parttime.user.model.user.UserInfo;
import com.evbeto.apps.parttime.user.util.GsonHelper;

/**
 * The app's local store, kept in one SharedPreferences file: cached server JSON by key, the users
 * who logged in on this device, and which of them is the current one.
 */
public class UserDB {

    private static final String FILE = "user_db";
    private static final String KEY_RECRUITMENT_TYPES = "recruitment_types";
    private static final String KEY_CURRENT_LOGIN = "current_login";
    private static final String PREFIX_DATA = "data:";
    private static final String PREFIX_LOGIN = "login:";

    private static UserDB sInstance;

    private final GsonHelper mGsonHelper = new GsonHelper();

    public static synchronized UserDB getInstance() {
        if (sInstance == null) {
            sInstance = new UserDB();
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getRecruitmentTypesJson() {
        return prefs().getString(KEY_RECRUITMENT_TYPES, null);
    }

    public void setRecruitmentTypesJson(String json) {
        prefs().edit().putString(KEY_RECRUITMENT_TYPES, json).apply();
    }

    public String getData(String key) {
        return prefs().getString(PREFIX_DATA + key, null);
    }

    public void setData(String key, String json) {
        prefs().edit().putString(PREFIX_DATA + key, json).apply();
    }

    /** Stores (or replaces) the user under its uid. */
    public void setLogin(UserInfo userInfo) {
        prefs().edit().putString(PREFIX_LOGIN + userInfo.uid, mGsonHelper.toJson(userInfo)).apply();
    }

    public UserInfo getLogin(String uid) {
        return uid == null ? null : mGsonHelper.fromJson(prefs().getString(PREFIX_LOGIN + uid, null), UserInfo.class);
    }

    /** Marks the stored user with this uid as the current one; null means nobody is logged in. */
    public void setCurrentLogin(String uid) {
        prefs().edit().putString(KEY_CURRENT_LOGIN, uid).apply();
    }

    public String getCurrentLogin() {
        return prefs().getString(KEY_CURRENT_LOGIN, null);
    }
}
