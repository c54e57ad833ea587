/*
 * Drives the "my part-time jobs" screen end to end against the test backend, checking which offers
 * each of its four status tabs lists. The first test logs in the seeded demo user and reaches the
 * screen through the me tab. The second registers a new user, applies to 22 jobs, cancels the
 * newest waiting offer, and checks that it moves to tab 2, including when the backend is down. The
 * tab and awaitRows helpers find each page's fragment view and wait for its list to reach an exact
 * row count.
 */
package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.activity.MyParttimeActivity;
import com.evbeto.apps.parttime.user.model.response.ApplyResponse;
import com.evbeto.apps.parttime.user.view.PageListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My part-time jobs, by status, with paging and cancelling a waiting offer. */
public class MyParttimeTest extends AppTestCase {

    @Test
    public void eachTabListsTheOffersOfItsStatus() {
        MainActivity main = startMain();
        logIn(main, DEMO_MOBILE, DEMO_PASSWORD);
        tapTab(main, 3);
        click(main.findViewById(R.id.btn_my_jobs));
        MyParttimeActivity mine = startNext(main, MyParttimeActivity.class);
        ViewPager pager = mine.findViewById(R.id.my_page_pageer);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("待录用", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("已完成", pager.getAdapter().getPageTitle(3).toString());
        // The demo user has one offer on tab 1 and one on tab 3, so each id is read from the first
        // row once that tab holds exactly one.
        assertEquals(1024, awaitRows(mine, 1, 1).getRecruitmentsAdapter().getRecruitment(0).id);
        assertEquals(1023, awaitRows(mine, 3, 1).getRecruitmentsAdapter().getRecruitment(0).id);
        // Tabs 0 and 2 have no rows for the demo user, so each must show the empty hint instead.
        for (int empty : new int[]{0, 2}) {
            TextView hint = tab(mine, empty).findViewById(R.id.hint);
            await(() -> hint.isShown());
            assertEquals("暂时什么也没有", hint.getText().toString());
        }
    }

    @Test
    public void waitingOffersPageAndACancelledOneMovesToTheCanceledTab() throws Exception {
        MainActivity main = startMain();
        logInNewUser(main);
        // Each apply goes through the app's own request, so all 22 offers exist at the backend
        // before the screen opens.
        for (long job = 1001; job <= 1022; job++) {
            long id = job;
            Result<ApplyResponse> applied = send(r -> new com.evbeto.apps.parttime.user.network.ApplyRequest(id, r, r));
            assertEquals(null, applied.error);
        }
        MyParttimeActivity.start(main);
        MyParttimeActivity mine = startNext(main, MyParttimeActivity.class);
        PageListView waiting = awaitRows(mine, 0, 22);
        assertEquals("newest first", 1022, waiting.getRecruitmentsAdapter().getRecruitment(0).id);

        // Scrolling to the top and idling lays out row 0 as child 0, so the tap lands on the
        // newest offer, 1022.
        waiting.setSelection(0);
        idle();
        click(waiting.getChildAt(0).findViewById(R.id.status_waiting));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this confirm dialog, the negative button is the one that cancels the offer.
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        awaitRows(mine, 0, 21);
        assertEquals("成功取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1021, waiting.getRecruitmentsAdapter().getRecruitment(0).id);

        // Tab 2 loaded before the cancel, so it is pulled to reload and then holds offer 1022.
        ParttimeTest.pull((SwipeRefreshLayout) tab(mine, 2).findViewById(R.id.swipe_container));
        assertEquals(1022, awaitRows(mine, 2, 1).getRecruitmentsAdapter().getRecruitment(0).id);

        // With the backend stopped, the second cancel fails, and the toast shows the no-connection
        // message.
        whileBackendIsDown(() -> {
            click(waiting.getChildAt(0).findViewById(R.id.status_waiting));
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
            await(() -> "网络连接失败，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse("a failed reload leaves the rows in view", tab(mine, 0).findViewById(R.id.loading_layout).isShown());
        assertEquals(21, waiting.getRecruitmentsAdapter().getCount());
    }

    private static View tab(MyParttimeActivity mine, int position) {
        // FragmentPagerAdapter tags each page fragment with the pager id and position in this
        // pattern.
        Fragment fragment = mine.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.my_page_pageer + ":" + position);
        return fragment.getView();
    }

    private static PageListView awaitRows(MyParttimeActivity mine, int position, int rows) {
        PageListView list = tab(mine, position).findViewById(R.id.my_parttime_list);
        // Waits for an exact count, so a list that overshoots keeps waiting until await fails
        // after 15 s.
        await(() -> list.getRecruitmentsAdapter() != null && list.getRecruitmentsAdapter().getCount() == rows);
        return list;
    }
}
