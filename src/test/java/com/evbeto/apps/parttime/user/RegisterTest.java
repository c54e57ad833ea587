package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.activity.WebViewActivity;
import com.evbeto.apps.parttime.user.fragment.LoginDlgFragment;
import com.evbeto.apps.parttime.user.fragment.RegisterDlgFragment;
import com.evbeto.apps.parttime.user.util.LoginManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Registering from the login dialog, with the captcha the backend sends. */
public class RegisterTest extends AppTestCase {

    @Test
    public void registerWithTheSentCaptchaThenLogIn() {
        MainActivity main = startMain();
        LoginDlgFragment login = openLogin(main, NO_CALLBACK);
        click(login.getView().findViewById(R.id.btn_register));
        RegisterDlgFragment register = (RegisterDlgFragment) main.getSupportFragmentManager().findFragmentByTag("register");
        View root = register.getView();
        Button send = root.findViewById(R.id.btn_send_captcha);
        Button registerButton = root.findViewById(R.id.btn_register);
        assertFalse("no register before a captcha", registerButton.isEnabled());

        String mobile = newMobile();
        submit(register, R.id.btn_send_captcha, id(R.id.editTextUsername), mobile);
        await(() -> registerButton.isEnabled());
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("30秒", send.getText().toString());
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int left = Integer.parseInt(send.getText().toString().replace("秒", ""));
        assertTrue("counts down once a second: " + left, left >= 19 && left <= 21);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(22));
        assertTrue(send.isEnabled());
        assertEquals("发送验证码", send.getText().toString());

        String code = backend.lastSms(mobile);
        String wrong = code.equals("000000") ? "111111" : "000000";
        View tips = root.findViewById(R.id.errorTipsView);
        TextView tipsText = tips.findViewById(R.id.text);
        submit(register, R.id.btn_register, id(R.id.editTextCaptcha), code);
        await(() -> "密码不能为空".contentEquals(tipsText.getText()));
        assertEquals(View.VISIBLE, tips.getVisibility());
        submit(register, R.id.btn_register, id(R.id.editTextPassword), PASSWORD, id(R.id.editTextCaptcha), wrong);
        await(() -> "验证码错误".contentEquals(tipsText.getText()));

        submit(register, R.id.btn_register, id(R.id.editTextCaptcha), code);
        await(() -> !register.isAdded());
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());

        submit(login, R.id.btn_login, id(R.id.editTextUsername), mobile, id(R.id.editTextPassword), PASSWORD);
        await(() -> !login.isAdded());
        assertEquals(mobile, LoginManager.getDefault().getCurrentUser().phone);
    }

    @Test
    public void privacyWordsOpenTheAgreementPage() {
        MainActivity main = startMain();
        click(openLogin(main, NO_CALLBACK).getView().findViewById(R.id.btn_register));
        RegisterDlgFragment register = (RegisterDlgFragment) main.getSupportFragmentManager().findFragmentByTag("register");
        TextView privacy = register.getView().findViewById(R.id.textViewUserPrivacy);
        ClickableSpan[] spans = ((Spanned) privacy.getText()).getSpans(0, privacy.getText().length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(privacy);
        WebViewActivity page = startNext(main, WebViewActivity.class);
        assertNotNull(shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
