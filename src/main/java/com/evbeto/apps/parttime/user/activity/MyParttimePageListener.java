/*
 * Logs an analytics event when the user switches tabs on the my part-time pager; the scroll
 * callbacks do nothing.
 */
package com.evbeto.apps.parttime.user.activity;

import android.support.v4.view.ViewPager;

import com.umeng.analytics.MobclickAgent;

class MyParttimePageListener implements ViewPager.OnPageChangeListener {
  final MyParttimeActivity activity;

  MyParttimePageListener(MyParttimeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Positions 0 to 3 map to the waiting, employed, canceled and done events. Any other position
    // logs nothing, so a fifth page would need a new case.
    switch (position) {
      case 0:
        MobclickAgent.onEvent(activity, "waiting_in_my_parttime");
        break;
      case 1:
        MobclickAgent.onEvent(activity, "employed_in_my_parttime");
        break;
      case 2:
        MobclickAgent.onEvent(activity, "canceled_in_my_parttime");
        break;
      case 3:
        MobclickAgent.onEvent(activity, "done_in_my_parttime");
        break;
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
