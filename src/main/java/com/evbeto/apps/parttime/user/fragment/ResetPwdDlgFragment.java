/*
 * Runs a dialog where the user resets a password by phone number, in two steps. Sending a captcha
 * request stores the returned token in mCaptchaToken, starts a 30-second countdown on the send
 * button and enables the OK button. OK then submits the phone, new password, stored token and
 * typed code in one reset request. Both network callbacks check isFragmentAttached before touching
 * the activity, and a successful reset dismisses the dialog.
 */
package com.evbeto.apps.parttime.user.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.util.DebouncedClickListener;
import com.evbeto.apps.parttime.user.util.LoginManager;
import com.evbeto.apps.parttime.user.core.BaseDialogFragment;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.evbeto.apps.parttime.user.model.response.CaptchaResponse;
import com.evbeto.apps.parttime.user.model.user.UserInfo;
import com.evbeto.apps.parttime.user.network.CaptchaRequest;
import com.evbeto.apps.parttime.user.network.ResetPasswordRequest;
import com.evbeto.apps.parttime.user.view.ErrorTipsView;
import com.evbeto.apps.parttime.user.view.ToolbarView;
import com.umeng.analytics.MobclickAgent;

/**
 * Description: <忘记密码/修改密码/> <br>
 */
public class ResetPwdDlgFragment extends BaseDialogFragment {
    /**
     * Read from the arguments in onCreate and passed to setCancelable, so it decides whether back
     * or an outside touch can close the dialog.
     */
    protected boolean mCancelable;
    /**
     * Built lazily by getWrappedContext and then reused for every inflation.
     */
    protected Context mWrappedContext;
    protected ViewGroup mRootView;

    protected UserInfo mUserInfo = new UserInfo();

    @Bind(R.id.toolbar)
    ToolbarView mToolbar;

    // views
    @Bind(R.id.editTextUsername)
    EditText mEditTextUsername;
    @Bind(R.id.editTextPassword)
    EditText mEditTextPassword;
    @Bind(R.id.editTextCaptcha)
    EditText mEditTextCaptcha;
    @Bind(R.id.btn_send_captcha)
    Button mBtnSendCaptcha;

    @Bind(R.id.errorTipsView)
    ErrorTipsView mErrorTipsView;

    @Bind(R.id.btn_ok)
    Button mBtnOk;

    /**
     * Seconds left on the send-captcha countdown. It is set to 30 on captcha success and lowered
     * by one on each tick of disableBtnSendCaptcha.
     */
    int mBtnSendCaptchaDisableTime = 0;

    /**
     * Empty until a captcha request succeeds. A later success overwrites it, so the reset request
     * sends the newest token.
     */
    String mCaptchaToken = "";

    /**
     * Keeps the flag in the arguments bundle rather than a field, so onCreate can still read it
     * when the framework recreates the fragment.
     */
    public static ResetPwdDlgFragment newInstance(boolean cancelable) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(Args.CANCELABLE, cancelable);
        ResetPwdDlgFragment fragment = new ResetPwdDlgFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditTextUsername.requestFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to false, which makes the dialog non-cancelable, if the key is missing.
        mCancelable = getArguments().getBoolean(Args.CANCELABLE, false);
        setCancelable(mCancelable);

        // Must run in onCreate, before the dialog is built, for the no-title transparent style to
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.Theme_Transparent);
    }

    protected Context getWrappedContext() {
        if (mWrappedContext == null) {
            mWrappedContext = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        }
        return mWrappedContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clones the inflater with the AppTheme wrapper so the layout's widgets use the app theme,
        // not the dialog's transparent theme.
        LayoutInflater localInflater = inflater.cloneInContext(getWrappedContext());
        mRootView = (ViewGroup) localInflater.inflate(R.layout.dialog_reset_password, container, false);
        // Must come before any use of the bound views below, or they are still null.
        ButterKnife.bind(this, mRootView);

        mToolbar.setTitle(R.string.reset_pwd_toolbar_title);
        mToolbar.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onUnShiveringClick(View view) {
                dismiss();
            }
        });

        // Pre-fills the phone field from the logged-in user, if there is one. Otherwise the user
        // types it.
        UserInfo currUser = LoginManager.getDefault().getCurrentUser();
        if (currUser != null) {
            mEditTextUsername.setText(currUser.phone);
        }

        mBtnSendCaptcha.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onUnShiveringClick(View view) {
                ResetPwdDlgFragment.this.onBtnSendCaptchaClick(view);
            }
        });

        // OK stays disabled until a captcha request succeeds, so the reset request never goes out
        // before the first token arrives.
        mBtnOk.setEnabled(false);

        // Fade In Tween Animation
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mRootView, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(300);
        fadeIn.start();

        return mRootView;
    }

    /**
     * True only while the fragment is added and its activity is not finishing. The callbacks use
     * it to skip UI work after the dialog has gone.
     */
    protected boolean isFragmentAttached() {
        return isAdded() && !getActivity().isFinishing();
    }

    public void onBtnSendCaptchaClick(View v) {
        mErrorTipsView.setVisibility(View.INVISIBLE);

        // Disabled while the request is in flight, so repeated taps cannot start parallel captcha
        // requests.
        mBtnSendCaptcha.setEnabled(false);

        String mobile = mEditTextUsername.getText().toString();
        CaptchaRequest captchaRequest = new CaptchaRequest(mobile, "RESET_PWD", new Response.Listener<CaptchaResponse>() {
            @Override
            public void onResponse(CaptchaResponse response) {
                // Re-enabled even if the fragment has detached. On success, disableBtnSendCaptcha
                // disables it again at once for the countdown.
                mBtnSendCaptcha.setEnabled(true);
                if (!isFragmentAttached()) {
                    return; // fragment detached
                }
                mCaptchaToken = response.token;

                Toast.makeText(getActivity(), "发送验证码成功", Toast.LENGTH_SHORT).show();
                // With 30, the button shows "30秒" and counts down once a second until it is
                // re-enabled.
                mBtnSendCaptchaDisableTime = 30;
                disableBtnSendCaptcha();

                mBtnOk.setEnabled(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mBtnSendCaptcha.setEnabled(true);
                if (!isFragmentAttached()) {
                    return; // fragment detached
                }

                // Shows the Volley error message in the tips view, which is hidden again on the
                // next send or submit.
                mErrorTipsView.setText(error.getMessage());
                mErrorTipsView.setVisibility(View.VISIBLE);
            }
        });
        addNetworkRequest(captchaRequest);
    }

    @OnClick(R.id.btn_ok)
    public void onBtnOkClick(View v) {
        mErrorTipsView.setVisibility(View.INVISIBLE);

        closeSoftInput();
        String mobile = mEditTextUsername.getText().toString();
        String password = mEditTextPassword.getText().toString();
        String code = mEditTextCaptcha.getText().toString();
        ResetPasswordRequest resetPasswordRequest =
            new ResetPasswordRequest(mobile, password, mCaptchaToken, code, new Response.Listener<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (isFragmentAttached()) {
                        Toast.makeText(getActivity(), "修改成功！", Toast.LENGTH_LONG).show();
                        dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (isFragmentAttached()) {
                        mErrorTipsView.setText(error.getMessage());
                        mErrorTipsView.setVisibility(View.VISIBLE);
                    }
                }
            });
        addNetworkRequest(resetPasswordRequest);
        // Logs the analytics event on every submit, before and regardless of the server's answer.
        MobclickAgent.onEvent(getActivity(), "reset_password");
    }

    /**
     * Hides the soft keyboard for whichever of the three fields currently has focus.
     */
    private void closeSoftInput() {
        Activity activity = getActivity();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (mEditTextUsername.isFocused()) {
                imm.hideSoftInputFromWindow(mEditTextUsername.getWindowToken(), 0);
            }
            if (mEditTextCaptcha.isFocused()) {
                imm.hideSoftInputFromWindow(mEditTextCaptcha.getWindowToken(), 0);
            }
            if (mEditTextPassword.isFocused()) {
                imm.hideSoftInputFromWindow(mEditTextPassword.getWindowToken(), 0);
            }
        }
    }

    /**
     * Drives the countdown by re-posting itself every 1000 ms on the button. From 30, the ticks
     * show 30秒 through 1秒; at 0 it restores the button's text and enabled state.
     */
    void disableBtnSendCaptcha() {
        if (mBtnSendCaptchaDisableTime > 0) {
            mBtnSendCaptcha.setEnabled(false);
            mBtnSendCaptcha.setText(mBtnSendCaptchaDisableTime + "秒");
            mBtnSendCaptcha.postDelayed(new Runnable() {

                @Override
                public void run() {
                    disableBtnSendCaptcha();
                }
            }, 1000);
        } else {
            mBtnSendCaptcha.setEnabled(true);
            mBtnSendCaptcha.setText(R.string.btn_send_captcha);
        }

        // Runs after both branches. When the re-enable branch runs at 0, the value drops to -1 and
        // nothing is posted again, which ends the loop.
        mBtnSendCaptchaDisableTime--;
    }

    /**
     * Holds the arguments-bundle key written by newInstance and read by onCreate.
     */
    protected static final class Args {
        public static final String CANCELABLE = "0";
    }
}
