package com.evbeto.apps.parttime.user.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A FragmentStatePagerAdapter that, once every instantiated page has its Fragment added, tells
 * Fragments implementing {@link PageVisibilityListener} whether their page is the selected one.
 */
public class LazyFragmentPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Kept so subclasses can reach the FragmentManager and Context handed to the constructor.
     */
    protected FragmentManager mFragmentManager;
    protected Context mContext;
    /**
     * One entry per page, in addPage order, so the index equals the ViewPager position. Entries
     * are only ever added.
     */
    private ArrayList<PageInfo> pageInfos;
    /**
     * Holds the Fragment that instantiateItem last returned for each position. Entries are
     * replaced, never removed here.
     */
    private Map<Integer, Fragment> fragments;
    /** The selected page still waiting for its visibility update. */
    Integer selectedPosition;

    public LazyFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        mFragmentManager = fm;
        pageInfos = new ArrayList<>();
        fragments = new HashMap<>();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Only the latest position is kept. Every selection starts another polling task, and the first
     * one to complete clears selectedPosition, so the others do nothing.
     */
    @Override
    public void onPageSelected(final int position) {
        // stored it somewhere for later retrieval
        selectedPosition = position;
        // wait until all fragments are added before updating visibility
        new PendingPageSwitchTask(this, 30, 10000);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Add a Fragment page to ViewPager
     * @param name page title
     * @param clss fragment class
     * @param args bundles passed to fragment
     */
    public void addPage(final String name, final Class<?> clss, final Bundle args) {
        // A null name is stored as an empty string so getPageTitle never returns null. clss must
        // be non-null, as getItem reads its name.
        PageInfo pageInfo = new PageInfo();
        pageInfo.name = name == null ? "" : name;
        pageInfo.args = args;
        pageInfo.fragmentClass = clss;
        pageInfos.add(pageInfo);
        notifyDataSetChanged();
    }

    /** Whether every instantiated page has its Fragment added; false if no page was instantiated yet. */
    final boolean allFragmentsAdded() {
        // Pages whose tag is still null were never instantiated and are skipped. With 4 pages of
        // which 0 to 2 are instantiated, only those three must be added.
        boolean hasTag = false;
        for (int i = 0; i < pageInfos.size(); i++) {
            PageInfo pageInfo = pageInfos.get(i);
            if (pageInfo.tag != null) {
                hasTag = true;
                Fragment fragment = fragments.get(i);
                if (fragment == null || !fragment.isAdded()) return false;
            }
        }
        return hasTag;
    }

    /**
     * Exactly one added listener Fragment, the one at selectedPosition, gets true and all others
     * get false. Fragments not yet added are skipped.
     */
    final void updateFragmentVisibility(int selectedPosition) {
        for (int j = 0; j < pageInfos.size(); j++) {
            Fragment fragment = fragments.get(j);
            if (fragment != null && fragment instanceof PageVisibilityListener && fragment.isAdded()) {
                ((PageVisibilityListener) fragment).setPageVisible(j == selectedPosition);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment.instantiate needs a Fragment subclass with a public no-argument constructor.
        // args may be null.
        PageInfo pageInfo = pageInfos.get(position);
        return Fragment.instantiate(mContext, pageInfo.fragmentClass.getName(), pageInfo.args);
    }

    @Override
    public int getCount() {
        return pageInfos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageInfo pageInfo = pageInfos.get(position);
        // The tag is set before the Fragment is created, so this page counts as instantiated in
        // allFragmentsAdded.
        pageInfo.tag = makeFragmentName(container.getId(), position);
        Object obj = super.instantiateItem(container, position);
        // Keyed by position so updateFragmentVisibility can match it against the selected page.
        fragments.put(position, (Fragment) obj);
        return obj;
    }

    /**
     * Same format as the FragmentPagerAdapter tag. Container id 100 and position 2 give
     * android:switcher:100:2.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageInfos.get(position).name;
    }

    /**
     * The base destroyItem is not called, so pages within getCount() keep their Fragment attached.
     * Only positions past the end are removed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // only fragments of pages that no longer exist are removed
        if (position >= getCount()) {
            FragmentTransaction trans = ((Fragment) object).getFragmentManager().beginTransaction();
            trans.remove((Fragment) object);
            trans.commit();
        }
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (NullPointerException e) {
            // ignored
        }
    }

    /** A page of {@link LazyFragmentPagerAdapter} corresponds to a Fragment and its metadata. */
    private static final class PageInfo {
        public String name;
        public String tag; // assigned in instantiateItem
        private Class<?> fragmentClass;
        private Bundle args;
    }

    public interface PageVisibilityListener {
        /** Called with whether this Fragment's page is the selected one. */
        public void setPageVisible(boolean isVisible);
    }
}
