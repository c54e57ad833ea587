/*
 * A dialog collects a username and password, logs in, and stores the returned identity and profile
 * before it reports the result. onClickLogin sends a LoginRequest. Its response fills mUserInfo
 * and records it in UserDB, then a GetProfileRequest caches the profile. That response calls
 * onLoginSuccess, which notifies the listener, queues a sync request and posts a LoginEvent, and
 * then the dialog is dismissed. The toolbar's navigation button and a dialog cancel both go
 * through onLoginFail instead. Request errors only show a message in the error tips view. Create
 * instances with newInstance, because onCreate reads the cancelable flag from the arguments.
 */
package com.evbeto.apps.parttime.user.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.core.App;
import com.evbeto.apps.parttime.user.core.BaseDialogFragment;
import com.evbeto.apps.parttime.user.database.UserDB;
import com.evbeto.apps.parttime.user.events.LoginEvent;
import com.evbeto.apps.parttime.user.events.LoginFailEvent;
import com.evbeto.apps.parttime.user.model.response.GetProfileResponse;
import com.evbeto.apps.parttime.user.model.response.LoginResponse;
import com.evbeto.apps.parttime.user.model.user.UserInfo;
import com.evbeto.apps.parttime.user.network.GetProfileRequest;
import com.evbeto.apps.parttime.user.network.LoginRequest;
import com.evbeto.apps.parttime.user.network.SyncUpRequest;
import com.evbeto.apps.parttime.user.network.VolleyManager;
import com.evbeto.apps.parttime.user.util.DebouncedClickListener;
import com.evbeto.apps.parttime.user.util.GsonHelper;
import com.evbeto.apps.parttime.user.util.Logger;
import com.evbeto.apps.parttime.user.view.ErrorTipsView;
import com.evbeto.apps.parttime.user.view.ToolbarView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class LoginDlgFragment extends BaseDialogFragment {
    /**
     * Read from the arguments in onCreate, then passed to setCancelable, which decides whether
     * back or an outside touch can cancel the dialog.
     */
    protected boolean mCancelable;

    public static final class ActivityRequestCode {
        public static final int REGISTER = 1;
    }

    protected static final class Args {
        /**
         * Bundle key under which newInstance stores the cancelable flag.
         */
        public static final String CANCELABLE = "0";
    }

    @Bind(R.id.toolbar)
    ToolbarView mToolbar;

    @Bind(R.id.editTextUsername)
    EditText mEditTextUsername;

    @Bind(R.id.editTextPassword)
    EditText mEditTextPassword;

    @Bind(R.id.errorTipsView)
    ErrorTipsView mErrorTipsView;

    /**
     * Starts as a no-op, and setOnLoginListener substitutes another no-op for null, so callers
     * never need a null check.
     */
    @NonNull
    protected OnLoginListener mOnLoginListener = new OnLoginListener() {
        @Override
        public void onLoginSuccess(UserInfo userInfo) {
        }

        @Override
        public void onLoginFail() {
        }
    };


    protected ViewGroup mRootView;
    /**
     * Filled field by field from the login response. The same object is later passed to
     * onLoginSuccess once the profile request returns.
     */
    protected UserInfo mUserInfo = new UserInfo();

    /**
     * The listener lives only in a field and not in the arguments bundle, so an instance that the
     * system recreates from its arguments has the no-op listener.
     */
    public static LoginDlgFragment newInstance(boolean cancelable, @Nullable OnLoginListener onLoginListener) {
        Bundle args = new Bundle();
        args.putBoolean(Args.CANCELABLE, cancelable);
        LoginDlgFragment fragment = new LoginDlgFragment();
        fragment.setArguments(args);
        fragment.setOnLoginListener(onLoginListener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, which newInstance ensures. A missing flag defaults
        // to false, which makes the dialog non-cancelable.
        mCancelable = getArguments().getBoolean(Args.CANCELABLE, false);
        setCancelable(mCancelable);
        // Called in onCreate because the style must be set before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.Theme_Transparent);
    }

    protected Context mWrappedContext;

    /**
     * Wraps the activity with AppTheme once and caches the result. It needs an attached activity
     * the first time it is called.
     */
    protected Context getWrappedContext() {
        if (mWrappedContext == null) {
            mWrappedContext = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        }
        return mWrappedContext;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditTextUsername.requestFocus();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The clone makes the layout inflate with AppTheme instead of the transparent dialog theme
        // set in onCreate.
        inflater = inflater.cloneInContext(getWrappedContext());
        mRootView = (ViewGroup) inflater.inflate(R.layout.dialog_login, container, false);
        // Fills the @Bind fields. It has to happen before mToolbar is used on the next lines.
        ButterKnife.bind(this, mRootView);

        mToolbar.setTitle(R.string.login_toolbar_title);
        mToolbar.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                // Closing from the toolbar counts as a failed login, so listeners and subscribers
                // learn that the user gave up.
                dismiss();
                onLoginFail();
            }
        });

        // Fades the content in from fully transparent to opaque over 300 ms.
        ObjectAnimator.ofFloat(mRootView, "alpha", 0, 1).setDuration(300).start();

        return mRootView;
    }

    private OnLoginListener getEmptyListener() {
        return new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {

            }

            @Override
            public void onLoginFail() {

            }
        };
    }

    public void setOnLoginListener(@Nullable OnLoginListener onLoginListener) {
        if (onLoginListener != null) {
            mOnLoginListener = onLoginListener;
        } else {
            mOnLoginListener = getEmptyListener();
        }
    }

    /**
     * Order: the caller's listener first, then a sync request with the current location, then the
     * LoginEvent broadcast.
     */
    protected void onLoginSuccess(UserInfo userInfo) {
        mOnLoginListener.onLoginSuccess(userInfo);
        VolleyManager.getInstance().addToRequestQueue(
                new SyncUpRequest(App.getInstance().getServiceComponent().getCurrentLocation()));
        EventBus.getDefault()
                .post(new LoginEvent(userInfo));
    }

    protected void onLoginFail() {
        mOnLoginListener.onLoginFail();
        EventBus.getDefault().post(new LoginFailEvent());
    }

    protected boolean isFragmentAttached() {
        // isAdded() is checked first so that getActivity() is not dereferenced after the fragment
        // has been detached.
        return isAdded() && !getActivity().isFinishing();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onLoginFail();
    }

    @OnClick(R.id.btn_login)
    public void onClickLogin(View v) {
        // Hides any message left from the previous attempt before the new request starts.
        mErrorTipsView.setVisibility(View.INVISIBLE);
        closeSoftInput();
        String username = mEditTextUsername.getText().toString();
        String password = mEditTextPassword.getText().toString();

        addNetworkRequest(new LoginRequest(username, password,
                new Response.Listener<LoginResponse>() {
                    @Override
                    public void onResponse(LoginResponse response) {
                        // Responses that arrive after the dialog has gone are ignored entirely,
                        // and nothing is stored.
                        if (isFragmentAttached()) {
                            Logger.d(response.toString());
                            // The numeric id is turned into a string; for example, 42 becomes
                            // "42".
                            mUserInfo.uid = String.valueOf(response.id);
                            mUserInfo.name = response.profile.name;
                            mUserInfo.gender = response.profile.gender;
                            mUserInfo.age = response.profile.age;
                            mUserInfo.height = response.profile.height;
                            mUserInfo.birthday = response.profile.birthday;
                            mUserInfo.province = response.profile.province;
                            mUserInfo.city = response.profile.city;
                            mUserInfo.district = response.profile.district;
                            mUserInfo.phone = response.profile.phone;
                            mUserInfo.intro = response.profile.intro;
                            mUserInfo.accessToken = response.accessToken;
                            mUserInfo.avatar = response.avatar;
                            // UserDB already marks this user as logged in at this point, but
                            // success is reported only after the profile request succeeds.
                            UserDB.getInstance().setLogin(mUserInfo);
                            UserDB.getInstance().setCurrentLogin(mUserInfo.uid);
                            // Fetch and cache the full profile before reporting the login as successful
                            addNetworkRequest(new GetProfileRequest(
                                    new Response.Listener<GetProfileResponse>() {
                                        @Override
                                        public void onResponse(GetProfileResponse response) {
                                            Logger.d(response.toString());
                                            // The profile is stored as JSON under the key
                                            // "user_profile".
                                            GsonHelper helper = new GsonHelper();
                                            UserDB.getInstance()
                                                    .setData("user_profile", helper.toJson(response.profile));
                                            onLoginSuccess(mUserInfo);
                                            // Dismissing after onLoginSuccess closes the dialog
                                            // only once the listener and events have run.
                                            dismiss();
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Logger.e(error.toString());
                                    mErrorTipsView.setText(error.getMessage());
                                    mErrorTipsView.setVisibility(View.VISIBLE);
                                }
                            }));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e(error.toString());
                // The error is always logged, but it is shown only while the fragment is attached.
                if (isFragmentAttached()) {
                    mErrorTipsView.setText(error.getMessage());
                    mErrorTipsView.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

    /**
     * Hides the keyboard for whichever input field currently has focus. If neither field has
     * focus, nothing happens.
     */
    private void closeSoftInput() {
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (mEditTextUsername.isFocused()) {
                imm.hideSoftInputFromWindow(mEditTextUsername.getWindowToken(), 0);
            }
            if (mEditTextPassword.isFocused()) {
                imm.hideSoftInputFromWindow(mEditTextPassword.getWindowToken(), 0);
            }
        }
    }

    @OnClick(R.id.btn_register)
    public void onBtnRegisterClick(View v) {
        // The register dialog opens on top of this one, which stays in place underneath.
        closeSoftInput();
        MobclickAgent.onEvent(getActivity(), "enter_register");
        RegisterDlgFragment
                .newInstance(true)
                .show(getActivity().getSupportFragmentManager(), "register");
    }

    @OnClick(R.id.btn_reset_password)
    public void onBtnResetPassword(View v) {
        // Unlike register, the keyboard is not closed before the reset-password dialog opens.
        MobclickAgent.onEvent(getActivity(), "enter_reset_password");
        ResetPwdDlgFragment.newInstance(true)
                .show(getActivity().getSupportFragmentManager(), "reset_pwd");
    }

    /**
     * onLoginFail is called both from the toolbar's navigation button and from a dialog cancel.
     */
    public interface OnLoginListener {
        void onLoginSuccess(UserInfo userInfo);

        void onLoginFail();
    }

}
