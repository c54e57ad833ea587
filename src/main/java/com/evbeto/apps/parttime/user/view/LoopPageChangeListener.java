/*
 * Sits between a LoopViewPager and its external page-change listener. It turns adapter positions,
 * which include the wrap-around edge pages, into real positions through the loop adapter. When the
 * pager rests on an edge page, it jumps without animation to the matching real page. Selection,
 * scroll and state events are then forwarded to the external listener, so that listener only ever
 * sees real positions.
 */
package com.evbeto.apps.parttime.user.view;

import android.support.v4.view.ViewPager;

class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoopViewPager pager;
    /**
     * Starts at -1 so the first scroll callback with offset 0 cannot trigger an edge jump. A jump
     * needs two offset-0 callbacks in a row.
     */
    private float lastScrollOffset = -1.0f;
    /**
     * Starting at -1 lets the first selection through. After that, repeated selections of the same
     * real page are dropped.
     */
    private int lastSelectedPosition = -1;

    LoopPageChangeListener(LoopViewPager loopViewPager) {
        pager = loopViewPager;
    }

    @Override
    public void onPageSelected(int position) {
        int realPosition = pager.loopAdapter.toRealPosition(position);
        if (lastSelectedPosition != realPosition) {
            lastSelectedPosition = realPosition;
            if (pager.externalPageChangeListener != null) {
                pager.externalPageChangeListener.onPageSelected(realPosition);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.loopAdapter != null) {
            int realPosition = pager.loopAdapter.toRealPosition(position);
            // Settled on one of the wrap-around edge pages: jump to the real page
            if (positionOffset == 0.0f && this.lastScrollOffset == 0.0f && (position == 0 || position == pager.loopAdapter.getCount() - 1)) {
                // The second argument false makes the jump happen without animation.
                pager.setCurrentItem(realPosition, false);
            }
            position = realPosition;
        }
        lastScrollOffset = positionOffset;
        if (pager.externalPageChangeListener != null && pager.loopAdapter != null) {
            // While dragging from the last real page toward the wrap copy of the first, only whole
            // pages are reported. With a real count of 4, position 3 at offset 0.7 is forwarded as
            // (0, 0, 0), and at offset 0.3 as (3, 0, 0).
            if (position != pager.loopAdapter.getRealCount() - 1) {
                pager.externalPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            } else if (positionOffset > 0.5f) {
                pager.externalPageChangeListener.onPageScrolled(0, 0.0f, 0);
            } else {
                pager.externalPageChangeListener.onPageScrolled(position, 0.0f, 0);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pager.loopAdapter != null) {
            // This is the adapter position, which can be an edge page, not the real index.
            int pos = pager.getViewPosition();
            int realPos = pager.loopAdapter.toRealPosition(pos);
            // The edge jump happens before the state is forwarded.
            if (state == ViewPager.SCROLL_STATE_IDLE && (pos == 0 || pos == pager.loopAdapter.getCount() - 1)) {
                pager.setCurrentItem(realPos, false);
            }
        }
        if (pager.externalPageChangeListener != null) {
            pager.externalPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
