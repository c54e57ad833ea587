/*
 * Lists the user's own part-time jobs in four tabs, each a MyRecruitmentFragment for one offer
 * status: waiting, employed, canceled and done. onCreate binds the views, gives the pager a
 * TabPagerAdapter and a page listener, then links the tab strip to the pager. setupTabs then
 * styles the strip and sets up the toolbar. The page start and end are reported to analytics in
 * onResume and onPause.
 */
package com.evbeto.apps.parttime.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.core.App;
import com.evbeto.apps.parttime.user.core.BaseActivity;
import com.evbeto.apps.parttime.user.fragment.MyRecruitmentFragment;
import com.evbeto.apps.parttime.user.model.common.OfferStatus;
import com.evbeto.apps.parttime.user.model.response.GetRecruitmentTypesResponse;
import com.evbeto.apps.parttime.user.view.ToolbarView;
import com.umeng.analytics.MobclickAgent;

public class MyParttimeActivity extends BaseActivity {

    @Bind(R.id.my_page_pageer)
    ViewPager mViewPager;

    @Bind(R.id.my_parttime_tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;

    @Bind(R.id.title_toolbar)
    ToolbarView mToolbarView;

    /**
     * Static, so it is shared by every instance and outlives any one Activity; this class never
     * assigns it.
     */
    public static GetRecruitmentTypesResponse mGetRecruitmentTypesResponse;

    public static void start(Activity from) {
        Intent intent = new Intent(from, MyParttimeActivity.class);
        from.startActivity(intent);
        from.overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_parttime);
        ButterKnife.bind(this);
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new MyParttimePageListener(this));
        mPagerSlidingTabStrip.setShouldExpand(true);
        // Called after the pager has its adapter, since the strip builds its tabs from that
        // adapter's titles.
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        // With four tabs, a limit of 3 keeps all four fragments alive once created.
        mViewPager.setOffscreenPageLimit(3);
        setupTabs();
    }

    private void setupTabs() {
        mPagerSlidingTabStrip.setTextColorResource(R.color.text_dark);
        mPagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.tab_text));
        // The divider padding of 23 is a raw pixel value, not a dimension resource.
        mPagerSlidingTabStrip.setDividerPadding(23);
        int color = Color.rgb(255, 255, 255);
        mPagerSlidingTabStrip.setBackgroundColor(color);
        mPagerSlidingTabStrip.setIndicatorColorResource(R.color.filter_down);
        mPagerSlidingTabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.indicator_height));
        setupToolbar(mToolbarView);
    }

    private static class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Title order must match the status order in getItem, and its length sets the tab count.
         */
        private final int[] tabTitles = new int[]{
                R.string.my_parttime_tab1,
                R.string.my_parttime_tab2,
                R.string.my_parttime_tab3,
                R.string.my_parttime_tab4};

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads strings through the App instance, since this static adapter holds no Context.
            return App.getInstance().getString(tabTitles[position]);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 map to the four statuses; any other position yields null, which
            // getCount of 4 keeps the pager from asking for.
            Fragment myRecruitmentFragment = null;
            switch (position){
                case 0:
                    myRecruitmentFragment = MyRecruitmentFragment.newInstance(OfferStatus.WAITING);
                    break;
                case 1:
                    myRecruitmentFragment = MyRecruitmentFragment.newInstance(OfferStatus.EMPLOYED);
                    break;
                case 2:
                    myRecruitmentFragment = MyRecruitmentFragment.newInstance(OfferStatus.CANCELED);
                    break;
                case 3:
                    myRecruitmentFragment = MyRecruitmentFragment.newInstance(OfferStatus.DONE);
                    break;
                default:break;
            }
            return myRecruitmentFragment;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is opened here and closed in onPause, so each visible spell counts as one
        // page view.
        MobclickAgent.onPageStart("my_parttime");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("my_parttime");
        MobclickAgent.onPause(this);
    }


}
