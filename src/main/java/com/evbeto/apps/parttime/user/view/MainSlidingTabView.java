/*
 * A horizontal tab strip that inflates its tabs, makes each child clickable through
 * TabClickListener, and mirrors a ViewPager by checking one icon and selecting one title.
 * setViewPager needs a pager whose adapter is already set and whose page count equals the child
 * count; it then listens for page changes and marks tab 0. Each page selection also sends an
 * analytics event through MobclickAgent.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;
import com.umeng.analytics.MobclickAgent;

public class MainSlidingTabView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Set by setViewPager; the strip listens to this pager's page changes.
     */
    ViewPager mPager;
    @Bind({R.id.home_icon, R.id.parttime_icon, R.id.objective_icon, R.id.me_icon})
    RadioButton[] mIcons;
    @Bind({R.id.home_title, R.id.parttime_title, R.id.objective_title, R.id.me_title})
    TextView[] mTitles;

    public MainSlidingTabView(Context context) {
        this(context, null);
    }

    public MainSlidingTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainSlidingTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.main_tab_background);

        // Inflates the tab layout into this view before binding, because ButterKnife.bind looks
        // the ids up among these children.
        inflate(context, R.layout.main_sliding_tab, this);
        ButterKnife.bind(this);
        Resources r = getResources();

        setPadding(0, r.getDimensionPixelSize(R.dimen.main_tab_padding_top), 0, r.getDimensionPixelSize(R.dimen.main_tab_padding_bottom));
        // TabClickListener gets the child index, which lines up with mIcons and with pages only if
        // the layout lists the tabs in the same order.
        for (int i = 0, n = getChildCount(); i < n; i++) {
            getChildAt(i).setOnClickListener(new TabClickListener(this, i));
        }
    }

    public void setViewPager(ViewPager pager) {
        this.mPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // Requires one tab per page; the check reads the adapter's count, so the adapter must be
        // set first.
        if (getChildCount() != pager.getAdapter().getCount()) {
            throw new IllegalStateException("count of pages in ViewPager does not match.");
        }

        pager.addOnPageChangeListener(this);
        // Marks tab 0 whatever page the pager is currently on.
        selectTab(0);
    }

    private void selectTab(int i) {
        // Loops over the child count but indexes mIcons and mTitles, so there must be no more
        // children than their four entries. An i outside the range leaves every tab unchecked.
        for (int j = 0, n = getChildCount(); j < n; j++) {
            if (j != i) {
                mIcons[j].setChecked(false);
                mTitles[j].setSelected(false);
            } else {
                mIcons[j].setChecked(true);
                mTitles[j].setSelected(true);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);

        // Positions above 3 still select a tab but send no event; position 2 is logged as
        // intention.
        switch (position) {
            case 0:
                MobclickAgent.onEvent(getContext(), "home");
                break;
            case 1:
                MobclickAgent.onEvent(getContext(), "parttime");
                break;
            case 2:
                MobclickAgent.onEvent(getContext(), "intention");
                break;
            case 3:
                MobclickAgent.onEvent(getContext(), "me");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
