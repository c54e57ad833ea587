package com.evbeto.apps.parttime.user.util;

import android.support.v4.app.FragmentActivity;

import com.evbeto.apps.parttime.user.database.UserDB;
import com.evbeto.apps.parttime.user.events.LogoutEvent;
import com.evbeto.apps.parttime.user.fragment.LoginDlgFragment;
import com.evbeto.apps.parttime.user.model.user.UserInfo;

import de.greenrobot.event.EventBus;

/**
 * Who is logged in, read back from UserDB, and the gate that asks for a login before an action.
 */
public class LoginManager {

    private static final LoginManager sDefault = new LoginManager();

    /** The login dialog's own listener: success with the user, or failure. */
    public interface LoginCallback extends LoginDlgFragment.OnLoginListener {
    }

    public static LoginManager getDefault() {
        return sDefault;
    }

    /** The current user, or null when nobody is logged in. */
    public UserInfo getCurrentUser() {
        UserDB db = UserDB.getInstance();
        return db.getLogin(db.getCurrentLogin());
    }

    /**
     * Calls back at once when someone is logged in; otherwise shows the login dialog, which
     * calls back with its result.
     */
    public void requireLogin(FragmentActivity activity, LoginCallback callback) {
        UserInfo userInfo = getCurrentUser();
        if (userInfo != null) {
            callback.onLoginSuccess(userInfo);
        } else {
            LoginDlgFragment.newInstance(true, callback).show(activity.getSupportFragmentManager(), "login");
        }
    }

    /** Forgets the current login when it is this user's, and tells the app. */
    public void logout(String uid) {
        UserDB db = UserDB.getInstance();
        if (uid != null && uid.equals(db.getCurrentLogin())) {
            db.setCurrentLogin(null);
        }
        EventBus.getDefault().post(new LogoutEvent());
    }
}
