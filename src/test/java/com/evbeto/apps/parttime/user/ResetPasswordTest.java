package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.fragment.ResetPwdDlgFragment;
import com.evbeto.apps.parttime.user.model.response.LoginResponse;
import com.evbeto.apps.parttime.user.network.BaseRequest;
import com.evbeto.apps.parttime.user.network.LoginRequest;
import com.evbeto.apps.parttime.user.util.LoginManager;

import org.junit.Test;

/** J8: resetting the password with a captcha, from the login dialog and from the me tab. */
public class ResetPasswordTest extends AppTestCase {

    @Test
    public void resetFromTheLoginDialogReplacesThePassword() {
        String mobile = registerUser();
        MainActivity main = startMain();
        click(openLogin(main, NO_CALLBACK).getView().findViewById(R.id.btn_reset_password));
        ResetPwdDlgFragment reset = (ResetPwdDlgFragment) main.getSupportFragmentManager().findFragmentByTag("reset_pwd");
        submit(reset, R.id.btn_send_captcha, id(R.id.editTextUsername), mobile);
        await(() -> reset.getView().findViewById(R.id.btn_ok).isEnabled());
        submit(reset, R.id.btn_ok, id(R.id.editTextPassword), "newsecret", id(R.id.editTextCaptcha), backend.lastSms(mobile));
        await(() -> !reset.isAdded());

        Result<LoginResponse> old = send(r -> new LoginRequest(mobile, PASSWORD, r, r));
        assertTrue(old.error instanceof BaseRequest.FailError);
        Result<LoginResponse> renewed = send(r -> new LoginRequest(mobile, "newsecret", r, r));
        assertNull(renewed.error);
    }

    @Test
    public void theMeTabOpensTheResetDialogForTheLoggedInUser() {
        MainActivity main = startMain();
        String mobile = logInNewUser(main);
        click(main.findViewById(R.id.me_title));
        click(main.findViewById(R.id.btn_reset_password));
        ResetPwdDlgFragment reset = (ResetPwdDlgFragment) main.getSupportFragmentManager().findFragmentByTag("reset_pwd");
        assertEquals(mobile, ((EditText) reset.getView().findViewById(R.id.editTextUsername)).getText().toString());
        assertEquals(mobile, LoginManager.getDefault().getCurrentUser().phone);
    }
}
