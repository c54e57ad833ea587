/*
 * Extends a looping view pager so that it advances one page five seconds after the previous switch
 * ends, and makes every page switch take a fixed 600 ms. A static Handler with a weak reference
 * receives the switch message, scrolls forward and schedules the next one. A press cancels the
 * pending switch, and a release or cancel schedules it again. Auto-scroll starts when an adapter
 * with more than one page is set, or through startAutoScrollIfReady; the enabled flag is cleared
 * only by stopAutoScroll. At construction, reflection swaps ViewPager's internal scroller for the
 * fixed-speed one.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.evbeto.apps.parttime.user.util.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class AutoScrollViewPager extends LoopViewPager {

  private static final int SWITCH_MESSAGE = 0;
  /**
   * Pause in ms between switches. Each schedule adds the scroller's last duration: with a 600 ms
   * switch the next message comes 5600 ms later, and before any scroll has run the duration reads
   * 0, giving 5000 ms.
   */
  private static final int SWITCH_DELAY = 5000;

  /**
   * The weak reference inside the static handler keeps pending messages from holding the view
   * alive.
   */
  private final ScrollHandler mHandler = new ScrollHandler(this);
  private FixedSpeedScroller mScroller;

  /**
   * True from startAutoScroll until stopAutoScroll; touch handling reschedules only while it is
   * set.
   */
  private boolean mAutoScrollEnabled = false;

  private static class ScrollHandler extends Handler {

    private WeakReference<AutoScrollViewPager> mPager;

    public ScrollHandler(AutoScrollViewPager pager) {
      mPager = new WeakReference<>(pager);
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SWITCH_MESSAGE:
          if (mPager.get() != null) {
            // Scrolling and then rescheduling here keeps the cycle going without any outside call.
            mPager.get().scrollToNext();
            mPager.get().scheduleNext(SWITCH_DELAY + mPager.get().getScroller().getDuration());
          }
          break;
        default:
          break;
      }
    }
  }

  public AutoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    initScroller();
    setBoundaryCaching(true);
  }

  public FixedSpeedScroller getScroller() {
    return mScroller;
  }

  public AutoScrollViewPager(Context context) {
    this(context, null);
  }

  @Override
  public void setAdapter(PagerAdapter adapter) {
    super.setAdapter(adapter);
    // Auto-scroll starts only with more than one page.
    if (adapter != null && adapter.getCount() > 1) {
      startAutoScroll();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // A press removes the pending switch so the page doesn't move under the finger, and a release
    // or cancel restarts the full delay. The intercept path sees events that are headed to child
    // views.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      if (mAutoScrollEnabled) {
        mHandler.removeMessages(SWITCH_MESSAGE);
      }
    } else if (ev.getAction() == MotionEvent.ACTION_UP) {
      if (mAutoScrollEnabled) {
        scheduleNext(SWITCH_DELAY + mScroller.getDuration());
      }
    } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
      if (mAutoScrollEnabled) {
        scheduleNext(SWITCH_DELAY + mScroller.getDuration());
      }
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Same handling for events the pager consumes itself. scheduleNext clears any earlier message
    // first, so a release seen on both paths still leaves only one pending switch.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      if (mAutoScrollEnabled) {
        mHandler.removeMessages(SWITCH_MESSAGE);
      }
    } else if (ev.getAction() == MotionEvent.ACTION_UP) {
      if (mAutoScrollEnabled) {
        scheduleNext(SWITCH_DELAY + mScroller.getDuration());
      }
    } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
      if (mAutoScrollEnabled) {
        scheduleNext(SWITCH_DELAY + mScroller.getDuration());
      }
    }
    return super.onTouchEvent(ev);
  }

  public void startAutoScrollIfReady() {
    // Checking the flag keeps repeated calls from restarting a countdown that is already running.
    if (!mAutoScrollEnabled) {
      PagerAdapter adapter = getAdapter();
      if (adapter != null && adapter.getCount() > 1) {
        startAutoScroll();
      }
    }
  }

  public void startAutoScroll() {
    mAutoScrollEnabled = true;
    scheduleNext(SWITCH_DELAY + mScroller.getDuration());
  }

  public void stopAutoScroll() {
    mAutoScrollEnabled = false;
    mHandler.removeMessages(SWITCH_MESSAGE);
  }

  public void scrollToNext() {
    setCurrentItem(getCurrentItem() + 1);
  }

  private void scheduleNext(long delay) {
    // Removing first keeps at most one switch message queued.
    mHandler.removeMessages(SWITCH_MESSAGE);
    mHandler.sendEmptyMessageDelayed(SWITCH_MESSAGE, delay);
  }

  // Replaces ViewPager's private scroller so page switches use a fixed duration
  private void initScroller() {
    // If reflection fails, the error is logged and a scroller that ViewPager does not use stands
    // in, so the switch delays still read a duration (0).
    try {
      Field field = ViewPager.class.getDeclaredField("mScroller");
      field.setAccessible(true);
      // sInterpolator is a static field, which is why it is read with get(null).
      Field fieldInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
      fieldInterpolator.setAccessible(true);
      mScroller = new FixedSpeedScroller(getContext(), (Interpolator) fieldInterpolator.get(null));
      // From here on, ViewPager's own scroll calls go through FixedSpeedScroller.
      field.set(this, mScroller);
    } catch (Exception e) {
      Logger.e(e);
      mScroller = new FixedSpeedScroller(getContext(), null);
    }
  }

  private class FixedSpeedScroller extends Scroller {

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
      super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
      // Any duration that ViewPager works out from distance or velocity is replaced by 600 ms, and
      // getDuration then reports that value to the scheduling code.
      super.startScroll(startX, startY, dx, dy, 600);
    }
  }

}
