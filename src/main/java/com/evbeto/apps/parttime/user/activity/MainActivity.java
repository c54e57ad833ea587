/*
 * Hosts the app's four main pages in a pager driven by a tab strip, after starting the analytics,
 * update, feedback and push SDKs. onCreate runs initSdks before setContentView, then binds the
 * views and calls setupPager, which must follow binding because it uses mPager and mTabs. When a
 * user is logged in, initSdks copies the user's uid and name into the feedback contact map and
 * starts UpdateUserInfoRunnable on a new thread. The tab index read or set from outside maps onto
 * the order in which setupPager adds the pages.
 */
package com.evbeto.apps.parttime.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.adapter.LazyFragmentPagerAdapter;
import com.evbeto.apps.parttime.user.core.BaseActivity;
import com.evbeto.apps.parttime.user.fragment.HomeFragment;
import com.evbeto.apps.parttime.user.fragment.IntentionFragment;
import com.evbeto.apps.parttime.user.fragment.MyFragment;
import com.evbeto.apps.parttime.user.fragment.ParttimeFragment;
import com.evbeto.apps.parttime.user.model.user.UserInfo;
import com.evbeto.apps.parttime.user.util.LoginManager;
import com.evbeto.apps.parttime.user.util.ShareManager;
import com.evbeto.apps.parttime.user.view.MainSlidingTabView;
import com.evbeto.apps.parttime.user.view.SlidingControlledViewPager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.push.FeedbackPush;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    /**
     * Adds nothing to LazyFragmentPagerAdapter beyond its constructor.
     */
    private static class MainPagerAdapter extends LazyFragmentPagerAdapter {
        public MainPagerAdapter(Context context, FragmentManager fm) {
            super(context, fm);
        }
    }

    /**
     * Starts the main screen with no transition animation; JobDetailActivity calls this when a
     * page opened from a notification closes.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, MainActivity.class);
        from.startActivity(intent);
        from.overridePendingTransition(0, 0);
    }

    @Bind(R.id.pager)
    SlidingControlledViewPager mPager;

    @Bind(R.id.tabs)
    MainSlidingTabView mTabs;

    FeedbackAgent feedbackAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSdks();

        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        setupPager();
    }

    private void initSdks() {
        MobclickAgent.updateOnlineConfig(this);
        MobclickAgent.setDebugMode(false);

        UmengUpdateAgent.update(this);

        feedbackAgent = new FeedbackAgent(this);
        feedbackAgent.sync();

        FeedbackPush.getInstance(this).init(true);
        feedbackAgent.openFeedbackPush();

        PushAgent.getInstance(this).enable();
        PushAgent.getInstance(this).onAppStart();

        UserInfo info = LoginManager.getDefault().getCurrentUser();
        // With no logged-in user, the feedback contact and the background user-info update are
        // both skipped.
        if (info != null) {
            com.umeng.fb.model.UserInfo contactInfo = feedbackAgent.getUserInfo();
            if (contactInfo == null) {
                contactInfo = new com.umeng.fb.model.UserInfo();
            }

            // Keeps any existing contact entries; only the uid and name keys are overwritten.
            Map<String, String> contacts  = contactInfo.getContact();
            if (contacts == null) {
                contacts = new HashMap<String, String>();
            }

            contacts.put("uid", info.uid);
            contacts.put("name", info.name);
            contactInfo.setContact(contacts);
            feedbackAgent.setUserInfo(contactInfo);

            new Thread(new UpdateUserInfoRunnable(this)).start();
        }

        // The returned service is not kept; the call is made only for what it does when invoked.
        ShareManager.getInstance().getShareService();
    }

    private void setupPager() {
        LazyFragmentPagerAdapter adapter = new MainPagerAdapter(MainActivity.this, getSupportFragmentManager());

        // Pages are added in tab order, so index 0 is HomeFragment, 1 ParttimeFragment, 2
        // IntentionFragment and 3 MyFragment.
        adapter.addPage("1", HomeFragment.class, null);
        adapter.addPage("2", ParttimeFragment.class, null);
        adapter.addPage("3", IntentionFragment.class, null);
        adapter.addPage("4", MyFragment.class, null);

        mPager.setSlidingEnabled(false);
        mPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every page alive once created.
        mPager.setOffscreenPageLimit(3);
        // The adapter itself listens for page changes.
        mPager.addOnPageChangeListener(adapter);
        mTabs.setViewPager(mPager);
    }

    /**
     * tab is a page index from 0 to 3, in the order setupPager added them.
     */
    public void setCurrentTab(int tab) {
        mPager.setCurrentItem(tab);
    }

    public int getCurrentTab() {
        return mPager.getCurrentItem();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
