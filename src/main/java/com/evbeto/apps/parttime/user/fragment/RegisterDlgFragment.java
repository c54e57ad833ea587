/*
 * Shows a sign-up dialog where the user types a username, asks for a captcha, then submits
 * username, password and captcha. A successful captcha request stores the server token, enables
 * the register button and starts a 30-second countdown on the send button. The register request
 * later sends that token with the typed captcha. Both requests go through addNetworkRequest, and
 * each callback checks isFragmentAttached before it touches the activity or shows an error in
 * mErrorTipsView.
 */
package com.evbeto.apps.parttime.user.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import annotations.tracking.ClickTrackAnnotation;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.activity.WebViewActivity;
import com.evbeto.apps.parttime.user.core.BaseDialogFragment;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.evbeto.apps.parttime.user.model.response.CaptchaResponse;
import com.evbeto.apps.parttime.user.network.CaptchaRequest;
import com.evbeto.apps.parttime.user.network.RegisterRequest;
import com.evbeto.apps.parttime.user.util.DebouncedClickListener;
import com.evbeto.apps.parttime.user.view.ErrorTipsView;
import com.evbeto.apps.parttime.user.view.ToolbarView;
import com.umeng.analytics.MobclickAgent;

public class RegisterDlgFragment extends BaseDialogFragment {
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
    @Bind(R.id.btn_register)
    Button mBtnRegister;
    @Bind(R.id.textViewUserPrivacy)
    TextView mTextViewUserPrivacy;
    @Bind(R.id.toolbar)
    ToolbarView mToolbar;

    /**
     * Seconds left before the send button is re-enabled; disableBtnSendCaptcha counts it down and
     * leaves it at -1 when finished.
     */
    int mBtnSendCaptchaDisableTime = 0;
    /**
     * Token from the last successful captcha response, sent with the register request; it stays
     * empty until a captcha has been received.
     */
    String mCaptchaToken = "";

    public RegisterDlgFragment() {
    }

    /**
     * Read from the arguments in onCreate and passed to setCancelable, so false means back presses
     * and outside taps do not dismiss the dialog.
     */
    protected boolean mCancelable;//是否可以手动取消

    protected final static class Args {
        public static final String CANCELABLE = "0";
    }

    /**
     * Use this instead of the bare constructor, because onCreate reads the cancelable flag from
     * the arguments set here.
     */
    public static RegisterDlgFragment newInstance(boolean cancelable) {
        final Bundle args = new Bundle();
        args.putBoolean(Args.CANCELABLE, cancelable);
        final RegisterDlgFragment fragment = new RegisterDlgFragment();
        fragment.setArguments(args);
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
        mCancelable = getArguments().getBoolean(Args.CANCELABLE, false);
        setCancelable(mCancelable);
        // The dialog window has no title and uses the transparent theme; the layout itself is
        // themed separately through getWrappedContext.
        setStyle(STYLE_NO_TITLE, R.style.Theme_Transparent);
    }

    protected ViewGroup mRootView;
    protected Context mWrappedContext;

    /**
     * Creates the themed context once and reuses it. It wraps the current activity, so the first
     * call must happen while the fragment is attached.
     */
    protected Context getWrappedContext() {
        if (mWrappedContext == null) {
            mWrappedContext = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        }
        return mWrappedContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating through a clone bound to the AppTheme wrapper gives the layout's views that
        // theme instead of the dialog's transparent one.
        final LayoutInflater localInflater = inflater.cloneInContext(getWrappedContext());
        mRootView = (ViewGroup) localInflater.inflate(R.layout.dialog_register, container, false);
        ButterKnife.bind(this, mRootView);

        mToolbar.setTitle(R.string.register_toolbar_title);
        mToolbar.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                dismiss();
            }
        });
        //1.获取Spannable
        final Spannable spannable = Spannable.Factory.getInstance().newSpannable("点击注册，表示您已经同意了用户协议。");

        //2.创建一个可点击span
        ClickableSpan clickSpan = new ClickableSpan() {
            // Tapping the linked part of the notice opens a web page in WebViewActivity.
            @Override
            @ClickTrackAnnotation
            public void onClick(View widget) {
                WebViewActivity.start(getActivity(), "http://app.example/help/privacy.html");
            }

        };

        //3.把span添加给spannablestring
        spannable.setSpan(clickSpan, 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //4.设置TextView可点击
        mTextViewUserPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        //5.设置协议文字的颜色
        spannable.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.hint_text)),
                13,
                17,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans cover characters 13 to 16 of the notice (the end index is exclusive), so only
        // that part is tinted and clickable. LinkMovementMethod, set above, is what routes taps to
        // the ClickableSpan.
        mTextViewUserPrivacy.setText(spannable);


        // Debounced so that repeated taps do not fire several captcha requests; the analytics
        // event is logged after the request is queued.
        mBtnSendCaptcha.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                onBtnSendCaptchaClick(v);
                MobclickAgent.onEvent(getActivity(), "captcha_in_register");
            }
        });
        // Stays disabled until a captcha request succeeds, so registration cannot be submitted
        // without a token.
        mBtnRegister.setEnabled(false);

        ObjectAnimator.ofFloat(mRootView, "alpha", 0, 1)
                .setDuration(300)
                .start();
        return mRootView;
    }

    protected boolean isFragmentAttached() {
        // Callbacks can arrive after the dialog is gone; isAdded is checked first so getActivity
        // is not called on a detached fragment.
        return isAdded() && !getActivity().isFinishing();
    }

    /**
     * Counts down once per second by rescheduling itself on the button. Example: starting at 30,
     * successive calls show 30, 29, ... 1 while the button is disabled. The next call sees 0,
     * re-enables the button and restores its label, and the field ends at -1.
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
        mBtnSendCaptchaDisableTime--;
    }

    public void onBtnSendCaptchaClick(View v) {
        // Hides any earlier error and disables the button while the captcha request is
        // outstanding.
        mErrorTipsView.setVisibility(View.INVISIBLE);
        mBtnSendCaptcha.setEnabled(false);
        final String username = mEditTextUsername.getText().toString();
        // Requests a captcha for the typed username with purpose REGISTER.
        addNetworkRequest(new CaptchaRequest(username, "REGISTER", new Response.Listener<CaptchaResponse>() {
            @Override
            public void onResponse(CaptchaResponse response) {
                // Re-enabled before the attachment check so the button is not left disabled. On
                // success, disableBtnSendCaptcha disables it again for the 30-second countdown.
                mBtnSendCaptcha.setEnabled(true);
                if (isFragmentAttached()) {
                    mCaptchaToken = response.token;
                    Toast.makeText(getActivity(), "发送验证码成功", Toast.LENGTH_SHORT).show();
                    mBtnSendCaptchaDisableTime = 30;
                    disableBtnSendCaptcha();
                    mBtnRegister.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mBtnSendCaptcha.setEnabled(true);
                if (isFragmentAttached()) {
                    mErrorTipsView.setText(error.getMessage());
                    mErrorTipsView.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

    @OnClick(R.id.btn_register)
    public void onBtnRegisterClick(View view) {
        mErrorTipsView.setVisibility(View.INVISIBLE);
        closeSoftInput();
        final String username = mEditTextUsername.getText().toString();
        final String password = mEditTextPassword.getText().toString();
        final String captcha = mEditTextCaptcha.getText().toString();
        // Sends the token from the last captcha success along with the typed captcha; the "USER"
        // value is passed as given.
        addNetworkRequest(new RegisterRequest(username, password, mCaptchaToken, captcha, "USER", new Response.Listener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if (isFragmentAttached()) {
                    Toast.makeText(getActivity(), "注册成功！", Toast.LENGTH_LONG).show();
                    // Closes the dialog only after the server accepts the registration; on error
                    // it stays open with the message shown.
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
        }));
        // Logged on every tap, before any response arrives and whatever the result.
        MobclickAgent.onEvent(getActivity(), "register");
    }

    /**
     * Hides the keyboard using the window token of whichever of the three input fields currently
     * has focus; if none has focus, nothing is hidden.
     */
    private void closeSoftInput() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            if (mEditTextUsername.isFocused()) {
                inputMethodManager.hideSoftInputFromWindow(mEditTextUsername.getWindowToken(), 0);
            }
            if (mEditTextCaptcha.isFocused()) {
                inputMethodManager.hideSoftInputFromWindow(mEditTextCaptcha.getWindowToken(), 0);
            }
            if (mEditTextPassword.isFocused()) {
                inputMethodManager.hideSoftInputFromWindow(mEditTextPassword.getWindowToken(), 0);
            }
        }
    }


}
