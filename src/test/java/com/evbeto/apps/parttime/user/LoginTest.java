/*
 * Exercises login through the dialog that opens when a members-only action is tapped: a bad and a
 * good password, what gets stored, and the action that carries on afterwards. It also checks that
 * a dialog closed without logging in reports failure, that no dialog appears while someone is
 * logged in, and that the login outlasts the activity. State shared across steps is the
 * LoginManager default user and the backend's record of reported locations.
 */
package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.activity.MyParttimeActivity;
import com.evbeto.apps.parttime.user.core.App;
import com.evbeto.apps.parttime.user.database.UserDB;
import com.evbeto.apps.parttime.user.fragment.LoginDlgFragment;
import com.evbeto.apps.parttime.user.model.user.UserInfo;
import com.evbeto.apps.parttime.user.util.LoginManager;

import org.junit.Test;

/** Logging in through the dialog that requireLogin opens. */
public class LoginTest extends AppTestCase {

    @Test
    public void loginFromTheMeTabStoresTheUserSyncsTheLocationAndCarriesOn() {
        // Granting coarse location and planting a last known network fix gives the app a position
        // to report after login, and the backend later shows its latitude.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        LocationManager locations = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        String mobile = registerUser();
        MainActivity main = startMain();
        // Tab 3 is the me tab, where the my jobs button lives.
        tapTab(main, 3);

        click(main.findViewById(R.id.btn_my_jobs));
        LoginDlgFragment dialog = (LoginDlgFragment) main.getSupportFragmentManager().findFragmentByTag("login");
        assertNotNull("my jobs asks for a login first", dialog);

        // A wrong password keeps the dialog open, shows the error tips and leaves no current user.
        submit(dialog, R.id.btn_login, id(R.id.editTextUsername), mobile, id(R.id.editTextPassword), "wrong");
        View tips = dialog.getView().findViewById(R.id.errorTipsView);
        await(() -> tips.getVisibility() == View.VISIBLE);
        assertEquals("用户名或密码错误", ((TextView) tips.findViewById(R.id.text)).getText().toString());
        assertTrue(dialog.isAdded());
        assertNull(LoginManager.getDefault().getCurrentUser());

        // Only the password is refilled, because the username typed before is still in its field.
        submit(dialog, R.id.btn_login, id(R.id.editTextPassword), PASSWORD);
        // The dialog goes away once the login succeeds, and only after that can the stored user be
        // read.
        await(() -> !dialog.isAdded());
        UserInfo user = LoginManager.getDefault().getCurrentUser();
        assertEquals(mobile, user.phone);
        assertNotNull(user.accessToken);
        assertNotNull(UserDB.getInstance().getData("user_profile"));
        // The action that was tapped resumes after login and opens MyParttimeActivity.
        assertEquals(MyParttimeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The name shown is a fixed prefix followed by the mobile number from its eighth character
        // on.
        assertEquals("用户" + mobile.substring(7), ((TextView) main.findViewById(R.id.textViewUserName)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_logout).getVisibility());
        // The location is sent in the background, so the backend is polled until it holds one for
        // this number.
        await(() -> backend.lastLocation(mobile) != null);
        assertTrue(backend.lastLocation(mobile), backend.lastLocation(mobile).contains("\"latitude\":\"30.25\""));
    }

    @Test
    public void requireLoginCallsBackAtOnceWhenLoggedInAndReportsAClosedDialogAsFailed() {
        MainActivity main = startMain();
        boolean[] failed = {false};
        // failed is a one-element array so that the anonymous callback can set it.
        LoginDlgFragment dialog = openLogin(main, new LoginManager.LoginCallback() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
            }

            @Override
            public void onLoginFail() {
                failed[0] = true;
            }
        });
        // Closing the dialog by the up arrow counts as a failed login and also removes the dialog.
        click(dialog.getView().findViewById(R.id.toolbar_up_wrapper));
        assertTrue(failed[0]);
        assertFalse(dialog.isAdded());

        String mobile = logInNewUser(main);
        UserInfo[] called = {null};
        LoginDlgFragment none = openLogin(main, new LoginManager.LoginCallback() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                called[0] = userInfo;
            }

            @Override
            public void onLoginFail() {
            }
        });
        // With a user logged in no dialog is made, so null comes back and onLoginSuccess has
        // already run with the current user.
        assertNull(none);
        assertEquals(mobile, called[0].phone);

        // A fresh MainActivity still finds the user, so the login is kept beyond the activity.
        MainActivity restarted = startMain();
        assertEquals(mobile, LoginManager.getDefault().getCurrentUser().phone);
        tapTab(restarted, 3);
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.btn_logout).getVisibility());
    }
}
