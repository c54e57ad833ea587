/*
 * Makes a ViewPager wrap around. An adapter with two or more pages is wrapped in
 * LoopPagerAdapterWrapper, which puts a copy of the last page before the first and a copy of the
 * first after the last, so view positions run from 0 to realCount+1. The public position calls
 * setCurrentItem and getCurrentItem work in real indices and shift by one to and from ViewPager;
 * getAdapter hands back the unwrapped adapter. Code that already holds a view position calls super
 * directly. Page changes go to the LoopPageChangeListener installed in init, and a caller's
 * listener is only stored. Optional boundary caching keeps the first and last real pages instead
 * of destroying them.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.evbeto.apps.parttime.user.util.Logger;

public class LoopViewPager extends ViewPager {
    private static final boolean DEBUG = false;

    /**
     * Non-null only while the adapter has two or more pages; null means positions pass through
     * untranslated.
     */
    LoopPagerAdapterWrapper loopAdapter;

    /**
     * Stored by setOnPageChangeListener instead of being registered with ViewPager.
     */
    OnPageChangeListener externalPageChangeListener;

    /**
     * Remembered so that a wrapper built by a later setAdapter gets the same setting.
     */
    private boolean boundaryCaching = false;

    /**
     * Not registered: LoopPageChangeListener, registered with super in init, does this work.
     */
    private OnPageChangeListener internalPageChangeListener = new OnPageChangeListener() {
        // Set to 0 after scrolling on the left copy, 1 after the right copy or a jump back, and 2
        // on a middle page; it steers the jumps below and onPageSelected.
        private int lastPosition = 0;
        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            // With fewer than two pages there is no wrapper and nothing to wrap.
            if (loopAdapter == null) {
                return;
            }
            // Example with three real pages (five view positions): view 0 gives 2, views 1 to 3
            // give 0 to 2, and view 4 gives 0.
            int pos = loopAdapter.toRealPosition(position);
            if (externalPageChangeListener != null) {
                externalPageChangeListener.onPageScrolled(loopAdapter.toRealPosition(position), positionOffset, positionOffsetPixels);
            }
            // Once a scroll settles on a copy (offset 0), the pager jumps without animation to the
            // real page that copy shows, so swiping can go on past the edge.
            if (position == 0) {
                if (positionOffset == 0) {
                    // This calls super because the argument is a view position; this class's
                    // setCurrentItem would add 1 again. The left copy shows the last real page.
                    LoopViewPager.super.setCurrentItem(loopAdapter.getRealCount(), false);
                }
                lastPosition = 0;
            } else if (position == loopAdapter.getCount() - 1) {
                if (positionOffset == 0) {
                    // The right copy shows the first real page.
                    LoopViewPager.super.setCurrentItem(1, false);
                }
                lastPosition = 1;
            } else {
                // Reaching real page 0 after a middle page re-applies view position 1. Reaching
                // the last real page right after the left copy re-applies view position realCount.
                // Both cases set lastPosition to 1.
                if (lastPosition == 2 && pos == 0) {
                    LoopViewPager.super.setCurrentItem(1, false);
                    lastPosition = 1;
                } else if (lastPosition == 0 && pos == loopAdapter.getRealCount() -1) {
                    LoopViewPager.super.setCurrentItem(pos + 1, false);
                    lastPosition = 1;
                } else {
                    lastPosition = 2;
                }
            }
        }

        @Override
        public void onPageSelected(final int position) {
            if (externalPageChangeListener != null) {
                // A selection made right after scrolling on the left copy is not reported; other
                // selections are reported as real indices.
                if (lastPosition != 0) {
                    externalPageChangeListener.onPageSelected(loopAdapter.toRealPosition(position));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
        }
    };

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Returns the index before position, wrapped into 0..count-1: (0, 5) gives 4 and (3, 5) gives
     * 2. Count must be positive, because with a count of 0 any position of 1 or more divides by
     * zero.
     */
    public static int wrapPrevious(int position, int count) {
        position = position - 1;
        if (position < 0) {
            position += count;
        } else {
            position = position % count;
        }
        return position;
    }

    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
        if (loopAdapter != null) {
            loopAdapter.setBoundaryCaching(flag);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // With fewer than two pages, or none, there is nothing to loop, so the adapter is used as
        // given and any earlier wrapper is dropped.
        if (adapter == null || adapter.getCount() < 2) {
            loopAdapter = null;
            super.setAdapter(adapter);
        } else {
            loopAdapter = new LoopPagerAdapterWrapper(adapter);
            loopAdapter.setBoundaryCaching(boundaryCaching);
            super.setAdapter(loopAdapter);
            // Goes through this class's setCurrentItem, so real index 0 lands on view position 1,
            // the first real page, and not on the left copy.
            setCurrentItem(0, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        // Callers get back the adapter they passed in, never the wrapper.
        return loopAdapter != null ? loopAdapter.getRealAdapter() : super.getAdapter();
    }

    @Override
    public int getCurrentItem() {
        // Translates the view position to a real index; without a wrapper this reports 0.
        return loopAdapter != null ? loopAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Converts a real index to a view position, so 2 becomes 3, because view 0 is the left
        // copy.
        super.setCurrentItem(loopAdapter != null ? loopAdapter.toViewPosition(item) : item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Compares real indices and smooth-scrolls only when the page would change.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Not passed to super, which holds a single listener and would otherwise lose the
        // LoopPageChangeListener set in init.
        externalPageChangeListener = listener;
    }

    /** The view position, which counts the edge copies (getCurrentItem gives the real index). */
    int getViewPosition() {
        return super.getCurrentItem();
    }

    private void init() {
        super.setOnPageChangeListener(new LoopPageChangeListener(this));
    }

    public class LoopPagerAdapterWrapper extends PagerAdapter {
        private PagerAdapter mAdapter;
        /**
         * Maps a view position to a page held back from destroyItem; instantiateItem hands it out
         * once at that same position.
         */
        private SparseArray<CachedItem> cachedItems = new SparseArray<CachedItem>();
        private boolean boundaryCaching;

        LoopPagerAdapterWrapper(PagerAdapter adapter) {
            mAdapter = adapter;
        }

        void setBoundaryCaching(boolean flag) {
            boundaryCaching = flag;
        }

        @Override
        public void notifyDataSetChanged() {
            // Dropping the cache keeps pages built from old data from being handed out after the
            // data changes.
            cachedItems = new SparseArray<CachedItem>();
            super.notifyDataSetChanged();
        }

        int toRealPosition(int position) {
            int realCount = getRealCount();
            // Guards the modulo below; an empty wrapped adapter maps every position to 0.
            if (realCount == 0) {
                return 0;
            }
            // Java's % keeps the sign, so view 0 gives -1 here and the next step adds realCount.
            int realPosition = (position - 1) % realCount;
            if (realPosition < 0) {
                realPosition += realCount;
            }
            return realPosition;
        }

        public int toViewPosition(int position) {
            return position + 1;
        }

        private int getFirstBoundaryPosition() {
            return 1;
        }

        /**
         * Gives the last real page's view position, which equals realCount. Together with the
         * first at 1, these are the pages the two copies stand for.
         */
        private int getLastBoundaryPosition() {
            return getFirstBoundaryPosition() + getRealCount() - 1;
        }

        @Override
        public int getCount() {
            // Adds two view positions for the edge copies.
            return mAdapter.getCount() + 2;
        }

        public int getRealCount() {
            return mAdapter.getCount();
        }

        public PagerAdapter getRealAdapter() {
            return this.mAdapter;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition;
            // Fragment adapters receive the untranslated view position; any other adapter receives
            // the real index.
            if (mAdapter instanceof FragmentPagerAdapter || mAdapter instanceof FragmentStatePagerAdapter) {
                realPosition = position;
            } else {
                realPosition = toRealPosition(position);
            }

            // A cached page is reused only at the exact view position it was stored under, and is
            // then forgotten.
            if (boundaryCaching) {
                CachedItem cachedItem = cachedItems.get(position);
                if (cachedItem != null) {
                    cachedItems.remove(position);
                    return cachedItem.object;
                }
            }

            return mAdapter.instantiateItem(container, realPosition);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int pos1 = getFirstBoundaryPosition();
            int pos2 = getLastBoundaryPosition();
            int realPosition;
            if (mAdapter instanceof FragmentPagerAdapter || mAdapter instanceof FragmentStatePagerAdapter) {
                realPosition = position;
            } else {
                realPosition = toRealPosition(position);
            }

            // With caching on, the first and last real pages are kept instead of destroyed, so the
            // next instantiateItem at that position can reuse them.
            if (boundaryCaching && (position == pos1 || position == pos2)) {
                cachedItems.put(position, new CachedItem(container, realPosition, object));
            } else {
                try {
                    mAdapter.destroyItem(container, realPosition, object);
                } catch (IllegalStateException e) {
                    Logger.e(e);
                }
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mAdapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @Override
        public void restoreState(Parcelable bundle, ClassLoader classLoader) {
            mAdapter.restoreState(bundle, classLoader);
        }

        @Override
        public Parcelable saveState() {
            return mAdapter.saveState();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mAdapter.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Passes the view position through without translating it.
            if (mAdapter != null) {
                mAdapter.setPrimaryItem(container, position, object);
            }
        }

        class CachedItem {
            ViewGroup container;
            int position;
            Object object;

            public CachedItem(ViewGroup container, int position, Object object) {
                this.container = container;
                this.position = position;
                this.object = object;
            }
        }
    }



}
