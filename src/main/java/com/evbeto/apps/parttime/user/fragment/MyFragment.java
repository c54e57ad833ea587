/*
 * A screen that shows the logged-in user's name, part-time job count and avatar, and sends taps to
 * login-gated screens, logout, an update check and feedback. The fragment is registered on the
 * default EventBus from onCreate to onDestroy, and its login, logout and profile-update handlers
 * redraw the header. onCreateView binds the views first, then fills them from the cached profile
 * through load_profile_data and populate, and attaches listeners that each report a named
 * analytics event. Profile data is read only from the "user_profile" entry in UserDB.
 */
package com.evbeto.apps.parttime.user.fragment;

import annotations.tracking.ClickTrackAnnotation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.activity.EditProfileActivity;
import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.activity.MyParttimeActivity;
import com.evbeto.apps.parttime.user.util.GsonHelper;
import com.evbeto.apps.parttime.user.util.Logger;
import com.evbeto.apps.parttime.user.util.LoginManager;
import com.evbeto.apps.parttime.user.util.SystemInfo;
import com.evbeto.apps.parttime.user.util.DebouncedClickListener;
import com.evbeto.apps.parttime.user.core.BaseFragment;
import com.evbeto.apps.parttime.user.database.UserDB;
import com.evbeto.apps.parttime.user.events.LoginEvent;
import com.evbeto.apps.parttime.user.events.LogoutEvent;
import com.evbeto.apps.parttime.user.events.UpdateUserProfileEvent;
import com.evbeto.apps.parttime.user.model.domain.Profile;
import com.evbeto.apps.parttime.user.model.user.UserInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyFragment extends BaseFragment {

    @Bind( R.id.imageViewAvatar )
    ImageView mImageViewAvatar;
    @Bind( R.id.textViewAvatar )
    TextView  mTextViewAvatar;
    @Bind( R.id.textViewUserName )
    TextView  mTextViewUserName;
    @Bind( R.id.textViewJobs )
    TextView  mTextViewJobs;
    @Bind( R.id.btn_modify_profile )
    View mBtnModifyProfile;
    @Bind( R.id.btn_my_jobs )
    View mBtnMyJobs;
    @Bind( R.id.btn_reset_password )
    View mBtnResetPassword;
    @Bind( R.id.btn_logout )
    Button mBtnLogout;
    @Bind( R.id.btn_update )
    View mBtnUpdate;
    @Bind( R.id.btn_feedback )
    View mBtnFeedback;
    @Bind( R.id.textViewVersionName )
    TextView mTextViewVersionName;
    /**
     * Every view in this list opens profile editing when tapped; the list is filled from the
     * personal_header_banner id.
     */
    @Bind( R.id.personal_header_banner )
    List< View > mEditProfileTriggerViews;
    /**
     * Parses the cached profile JSON string into a Profile in load_profile_data.
     */
    protected final GsonHelper mGsonHelper = new GsonHelper();

    /**
     * Takes no arguments and attaches none, so a new instance needs nothing set before use.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    /**
     * Re-reads the cached profile: populate redraws the job count and avatar, and the listener
     * then sets the name from the profile. If no user is logged in or nothing is cached, the
     * header stays unchanged.
     */
    @ClickTrackAnnotation
    public void onEvent( UpdateUserProfileEvent event ) {
        load_profile_data( new OnLoadedListener() {
            @Override
            public void onSuccess( Profile profile ) {
                mTextViewUserName.setText( profile.name );
            }
        } );
    }

    /**
     * The name comes straight from the event's user info, and the cached profile fills in the
     * rest. The logout button is shown even when the event carries no user info.
     */
    public void onEvent( LoginEvent event ) {
        UserInfo userInfo = event.getUserInfo();
        if ( userInfo != null ) {
            mTextViewUserName.setText( userInfo.name );
            load_profile_data( null );
        }
        mBtnLogout.setVisibility( View.VISIBLE );
    }

    /**
     * Restores the same defaults that populate uses for an empty avatar. The job count is made
     * INVISIBLE, so it keeps its space, while the avatar text and logout button are removed with
     * GONE.
     */
    public void onEvent( LogoutEvent event ) {
        mTextViewUserName.setText( R.string.default_username );
        mImageViewAvatar.setImageResource( R.drawable.icon_my_portrait );
        mTextViewJobs.setVisibility( View.INVISIBLE );
        mTextViewAvatar.setVisibility( View.GONE );
        mBtnLogout.setVisibility( View.GONE );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister( this );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Paired with the unregister in onDestroy, so the fragment receives events only between
        // these two lifecycle calls.
        EventBus.getDefault().register( this );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View root = inflater.inflate( R.layout.fragment_my, container, false );
        // Must run before any bound field is used; load_profile_data on the next line already
        // writes to the header views.
        ButterKnife.bind( this, root );
        load_profile_data( null );

        // region btn_logout
        mBtnLogout.setOnClickListener( new DebouncedClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                MyFragment.this.onBtnLogoutClick( v );
                MobclickAgent.onEvent( getActivity(), "logout_in_me" );
            }
        } );
        // endregion

        // region btn_my_jobs
        mBtnMyJobs.setOnClickListener( new DebouncedClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                MyFragment.this.onBtnMyJobsClick( v );
                MobclickAgent.onEvent( getActivity(), "my_parttime_in_me" );
            }
        } );
        // endregion

        // region btn_reset_password
        mBtnResetPassword.setOnClickListener( new DebouncedClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                MyFragment.this.onBtnResetPasswordClick( v );
                MobclickAgent.onEvent( getActivity(), "modify_password_in_me" );
            }
        } );
        // endregion

        // region btn_update
        mBtnUpdate.setOnClickListener( new DebouncedClickListener() {
            @Override
            protected void onUnShiveringClick( final View v ) {
                // The listener is set just before forceUpdate so that this tap's result reaches
                // it, and it is cleared after a result is handled so later update checks do not
                // show these toasts.
                UmengUpdateAgent.setUpdateListener( new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned( int updateStatus, UpdateResponse updateInfo ) {
                        final FragmentActivity activity = getActivity();
                        // The fragment may be detached by the time the result arrives; then
                        // nothing is shown and the listener stays set.
                        if ( activity != null ) {
                            switch (updateStatus) {
                                case 0:
                                    // has update
                                    UmengUpdateAgent.showUpdateDialog( activity, updateInfo );
                                    break;
                                case 1:
                                    // has no update, already newest
                                    Toast.makeText( activity, "已经是最新版本了", Toast.LENGTH_SHORT ).show();
                                    break;
                                case 2:
                                    // none wifi
                                    Toast.makeText( activity, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT ).show();
                                    break;
                                case 3:
                                    // time out
                                    Toast.makeText( activity, "超时", Toast.LENGTH_SHORT ).show();
                                    break;
                            }
                            UmengUpdateAgent.setUpdateListener( null );
                        }
                    }
                } );
                UmengUpdateAgent.forceUpdate( getActivity() );
                MobclickAgent.onEvent( getActivity(), "update_in_me" );
            }
        } );
        // endregion

        //region btn_feedback
        mBtnFeedback.setOnClickListener( new DebouncedClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                // Opens the feedback screen from the Umeng feedback library for the hosting
                // activity.
                new com.umeng.fb.FeedbackAgent( getActivity() ).startFeedbackActivity();
                MobclickAgent.onEvent( getActivity(), "feedback_in_me" );
            }
        } );
        //endregion

        // region header
        for ( View triggerView : mEditProfileTriggerViews ) {
            triggerView.setOnClickListener( new DebouncedClickListener() {
                @Override
                protected void onUnShiveringClick(View v) {
                    MyFragment.this.onBtnModifyProfileClick( v );
                    MobclickAgent.onEvent( getActivity(), "edit_profile_in_me" );
                }
            } );
        }
        // endregion

        if ( LoginManager.getDefault().getCurrentUser() == null ) {
            mBtnLogout.setVisibility( View.GONE );
        } else {
            mBtnLogout.setVisibility( View.VISIBLE );
        }

        // A version name of "1.2" is shown as "v1.2".
        mTextViewVersionName.setText( String.format( "v%s", SystemInfo.getVersionName() ) );

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
        UserInfo userInfo = LoginManager.getDefault().getCurrentUser();
        if ( userInfo != null ) {
            mTextViewUserName.setText( userInfo.name );
        }
    }

    /**
     * Requires login first. EditProfileActivity starts inside the load listener, so it opens only
     * when a cached profile exists for the logged-in user.
     */
    public void onBtnModifyProfileClick( View v ) {
        LoginManager.getDefault().requireLogin( getActivity(), new LoginManager.LoginCallback() {
            @Override
            public void onLoginSuccess( UserInfo userInfo ) {
                load_profile_data( new OnLoadedListener() {
                    @Override
                    public void onSuccess( Profile profile ) {
                        EditProfileActivity.start( getActivity() );
                    }
                } );
            }

            @Override
            public void onLoginFail() {
                // do nothing
            }
        } );
    }

    /**
     * Acts only when a user is logged in. It logs that user out by uid, switches the hosting
     * MainActivity to tab 0, and shows a short toast.
     */
    public void onBtnLogoutClick( View v ) {
        UserInfo userInfo = LoginManager.getDefault().getCurrentUser();
        if ( userInfo != null ) {
            LoginManager.getDefault().logout( userInfo.uid );
            ((MainActivity) getActivity()).setCurrentTab( 0 );
            Toast.makeText( getActivity(), "退出成功", Toast.LENGTH_SHORT ).show();
        }
    }

    public void onBtnMyJobsClick( View v ) {
        // Opens the user's part-time list only after login succeeds; a failed login does nothing.
        LoginManager.getDefault().requireLogin( getActivity(), new LoginManager.LoginCallback() {
            @Override
            public void onLoginSuccess( UserInfo userInfo ) {
                MyParttimeActivity.start( getActivity() );
            }

            @Override
            public void onLoginFail() {
                // do nothing
            }
        } );
    }

    public void onBtnResetPasswordClick( View v ) {
        // Shows the reset-password dialog under the tag "reset_pwd" only after login succeeds; a
        // failed login does nothing.
        LoginManager.getDefault().requireLogin( getActivity(), new LoginManager.LoginCallback() {
            @Override
            public void onLoginSuccess( UserInfo userInfo ) {
                ResetPwdDlgFragment.newInstance( true ).show(
                        getActivity().getSupportFragmentManager(), "reset_pwd" );
            }

            @Override
            public void onLoginFail() {
                // do nothing
            }
        } );
    }

    /**
     * Called with the parsed profile after populate has already drawn it.
     */
    public interface OnLoadedListener {
        void onSuccess( Profile profile );
    }

    /**
     * Needs both a logged-in user and cached JSON under "user_profile"; if either is missing,
     * nothing is drawn and the listener is not called. When both are present, the JSON is parsed,
     * then populated, then passed to the listener, which may be null.
     */
    void load_profile_data( @Nullable OnLoadedListener listener ) {
        if ( LoginManager.getDefault().getCurrentUser() != null ) {
            String profileData = UserDB.getInstance().getData( "user_profile" );
            if ( profileData != null ) {
                Logger.d( "load_profile_data profile from cache" );
                Profile profile = mGsonHelper.fromJson( profileData, Profile.class );
                populate( profile );
                if ( listener != null ) {
                    listener.onSuccess( profile );
                }
            }
        }
    }

    void populate( Profile profile ) {
        // The job count sits between a fixed prefix and suffix, so employedTimes 3 shows the
        // number 3 between them. profile.dataProfile must not be null here.
        mTextViewJobs.setText( "兼职 " + profile.dataProfile.employedTimes + "次" );
        mTextViewJobs.setVisibility( View.VISIBLE );
        // A null or empty avatar gives the default portrait and hides the text. Otherwise the
        // avatar string is shown as text over the bg_avatar drawable.
        if ( TextUtils.isEmpty( profile.avatar ) ) {
            mImageViewAvatar.setImageResource( R.drawable.icon_my_portrait );
            mTextViewAvatar.setVisibility( View.GONE );
        } else {
            mImageViewAvatar.setImageResource( R.drawable.bg_avatar );
            mTextViewAvatar.setText( profile.avatar );
            mTextViewAvatar.setVisibility( View.VISIBLE );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so analytics records the time this page is visible
        // under the name "me".
        MobclickAgent.onPageStart( "me" );
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd( "me" );
    }
}
