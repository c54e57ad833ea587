package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.fragment.ResetPwdDlgFragment;
import com.evbeto.apps.parttime.user.model.response.LoginResponse;
import com.evbeto.apps.parttime.user.network.BaseRequest;
import com.evbeto.apps.parttime.user.network.LoginRequest;
import com.evbeto.apps.parttime.user.util.LoginManager;

import org.junit.Test;

/** Resetting the password with a captcha, from the login dialog and from the me tab. */
public class ResetPasswordTest extends AppTestCase {

    @Test
    public void resetFromTheLoginDialogReplacesThePassword() {
        String mobile = registerUser();
        MainActivity main = startMain();
        click(openLogin(main, NO_CALLBACK).getView().findViewById(R.id.btn_reset_password));
        ResetPwdDlgFragment reset = (ResetPwdDlgFragment) main.getSupportFragmentManager().findFragmentByTag("reset_pwd");
        submit(reset, R.id.btn_send_captcha, id(R.id.editTextUsername), mobile);
        await(() -> reset.getView().findViewById(R.id.btn_ok).isEnabled());
        submit(reset, R.id.btn_ok, id(R.id.editTextCaptcha), backend.lastSms(mobile));
        TextView tips = reset.getView().findViewById(R.id.errorTipsView).findViewById(R.id.text);
        await(() -> "密码不能为空".contentEquals(tips.getText()));
        submit(reset, R.id.btn_ok, id(R.id.editTextPassword), "newsecret");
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
        tapTab(main, 3);
        click(main.findViewById(R.id.btn_reset_password));
        ResetPwdDlgFragment reset = (ResetPwdDlgFragment) main.getSupportFragmentManager().findFragmentByTag("reset_pwd");
        assertEquals(mobile, ((EditText) reset.getView().findViewById(R.id.editTextUsername)).getText().toString());
        assertEquals(mobile, LoginManager.getDefault().getCurrentUser().phone);
    }
}
