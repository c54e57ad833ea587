/*
 * Tests the home tab. The covered behaviour is the recommended list's row binding, the
 * auto-scrolling ad pager and its links, and the summary box shown once someone is logged in. Also
 * covered are type labels taken from the cache, the failure and retry state while the backend is
 * down, and row formatting for a job built by hand. awaitList waits until the home fragment has an
 * adapter. row lays the list out at a fixed 480 by 4000 so that its children exist, then returns
 * the child for a position. text reads a TextView by id, and the other test classes reuse these
 * helpers.
 */
package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.activity.MyParttimeActivity;
import com.evbeto.apps.parttime.user.activity.WebViewActivity;
import com.evbeto.apps.parttime.user.adapter.RecruitmentsAdapter;
import com.evbeto.apps.parttime.user.database.UserDB;
import com.evbeto.apps.parttime.user.events.LogoutEvent;
import com.evbeto.apps.parttime.user.model.domain.Recruitment;
import com.evbeto.apps.parttime.user.model.domain.RecruitmentType;
import com.evbeto.apps.parttime.user.model.domain.WorkLocation;
import com.evbeto.apps.parttime.user.view.AutoScrollViewPager;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import de.greenrobot.event.EventBus;

/** The home tab's summary, recommended jobs, ads and load states. */
public class HomeTest extends AppTestCase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeShowsJobsAdsAndTheSummaryOnceLoggedIn() {
        MainActivity main = startMain();
        awaitList(main);
        assertEquals("summary only for a logged-in user", View.GONE, main.findViewById(R.id.info).getVisibility());
        AutoScrollViewPager ads = main.findViewById(R.id.ads_container).findViewById(R.id.pager);
        assertEquals(2, ads.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.pager_indicator).getVisibility());
        // The height is the width divided by 2.8 and truncated; a 480-wide pager would be 171
        // tall.
        assertEquals("the ad area is as tall as its pictures", (int) (ads.getWidth() / 2.8f), ads.getHeight());
        // They scroll on to ad 2 by themselves, then on past it to ad 1 itself (not its copy) again.
        int first = ads.getScrollX();
        drawFramesUntil(main, () -> ads.getCurrentItem() == 1 && ads.getScrollX() == first + ads.getWidth());
        drawFramesUntil(main, () -> ads.getCurrentItem() == 0 && ads.getScrollX() == first);

        View row = row(main, 0);
        assertEquals("快递", text(row, R.id.job_type_icon));
        assertEquals(0xFF795548, ((GradientDrawable) row.findViewById(R.id.job_type_icon).getBackground()).getColor().getDefaultColor());
        assertEquals("快递分拣员", text(row, R.id.job));
        assertEquals("月结", text(row, R.id.tag_settle_period));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tag_auto_recruit).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tag_prepay).getVisibility());
        // A start and an end in the same month show the month once, as in "12/15-20".
        assertEquals("12/15-20", text(row, R.id.date));
        assertEquals("滨江区", text(row, R.id.location));
        assertEquals("8人", text(row, R.id.quantity));
        assertEquals("70", text(row, R.id.salary));
        assertEquals("元/次", text(row, R.id.salary_unit));

        // Only ad pages that have a link carry a click listener, and adPageWithLink picks the
        // first such child.
        click(adPageWithLink(ads));
        WebViewActivity page = startNext(main, WebViewActivity.class);
        // The ad's link is opened relative to the backend's base URL.
        assertEquals(backend.baseUrl() + "/share/ad/1", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // The more button switches to the part-time tab, and tapTab then returns to home.
        click(main.findViewById(R.id.button_more));
        assertEquals(1, main.getCurrentTab());
        tapTab(main, 0);

        logIn(main, DEMO_MOBILE, DEMO_PASSWORD);
        // Logging in as the seeded user reloads the summary, which then shows its one employed
        // offer.
        await(() -> "1".equals(text(main.findViewById(R.id.info), R.id.employed_count)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.info).getVisibility());
        assertEquals("0", text(main.findViewById(R.id.info), R.id.interviewing_count));
        click(main.findViewById(R.id.info));
        assertEquals(MyParttimeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recruitmentTypesComeFromTheCacheOnceStored() {
        MainActivity main = startMain();
        awaitList(main);
        String cached = UserDB.getInstance().getRecruitmentTypesJson();
        assertTrue(cached.contains("\"COURIER\""));
        // The cached type JSON is edited, and a LogoutEvent is posted to force a reload, so the
        // row's label can only come from the cache.
        UserDB.getInstance().setRecruitmentTypesJson(cached.replace("快递", "速递"));
        RecruitmentsAdapter before = StartTest.home(main).getRecruitmentsAdapter();
        EventBus.getDefault().post(new LogoutEvent());
        await(() -> StartTest.home(main).getRecruitmentsAdapter() != before);
        assertEquals("速递", text(row(main, 0), R.id.job_type_icon));
    }

    @Test
    public void aBackendThatIsDownShowsTheFailureAndRetryLoadsAgain() throws Exception {
        // A one-element array carries the activity out of the lambda, because a lambda can only
        // capture effectively final locals.
        MainActivity[] started = new MainActivity[1];
        // The activity starts while nothing answers at the backend's address, so its first load
        // fails with the hint; afterwards a fresh backend is listening at the same port, and the
        // retry succeeds.
        whileBackendIsDown(() -> {
            started[0] = startMain();
            TextView hint = started[0].findViewById(R.id.loading).findViewById(R.id.hint);
            await(() -> hint.isShown());
            assertEquals("网络连接失败，请检查网络设置", hint.getText().toString());
        });
        MainActivity main = started[0];
        click(main.findViewById(R.id.loading).findViewById(R.id.retry_button));
        awaitList(main);
        assertEquals(View.GONE, main.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void rowsShowDatesAcrossMonthsAndTheSalaryUnit() {
        MainActivity main = startMain();
        // The job is built by hand, with no backend, to pin the formats for cases the seeded data
        // may not contain.
        Recruitment job = new Recruitment();
        job.typeCode = "UNKNOWN";
        job.settlePeriod = "WEEKLY";
        job.workStartDate = "2026-03-30";
        job.workEndDate = "2026-04-02";
        job.workLocation = new WorkLocation();
        job.workLocation.district = "西湖区";
        job.salary = 150;
        job.salaryUnit = "DAY";
        job.hasApplied = true;
        RecruitmentsAdapter adapter = new RecruitmentsAdapter(new ArrayList<>(Collections.singletonList(job)),
                new ArrayList<RecruitmentType>());
        // Passing a null convertView makes the adapter inflate a fresh row; the list serves only
        // as its parent.
        View row = adapter.getView(0, null, (ListView) main.findViewById(R.id.list));
        // A start and an end in different months show the month on both sides of the dash.
        assertEquals("3/30-4/2", text(row, R.id.date));
        assertEquals("元/天", text(row, R.id.salary_unit));
        assertEquals("周结", text(row, R.id.tag_settle_period));
        assertEquals("服务员", text(row, R.id.job_type_icon));
        assertEquals("已应聘", text(row, R.id.apply_button));
        assertTrue(!row.findViewById(R.id.apply_button).isEnabled());
        // The single row's divider is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.divider).getVisibility());
    }

    static void awaitList(MainActivity main) {
        await(() -> StartTest.home(main).getRecruitmentsAdapter() != null);
    }

    /** The bound row view of the home list's position-th job. */
    static View row(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.list);
        // Measuring and laying out at a fixed size makes the ListView create its children without
        // a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Child 0 is not a job row, hence the 1 +; with the first visible position at 0, position
        // 0 maps to child 1.
        return list.getChildAt(1 + position - list.getFirstVisiblePosition());
    }

    private static View adPageWithLink(AutoScrollViewPager ads) {
        for (int i = 0; i < ads.getChildCount(); i++) {
            View child = ads.getChildAt(i);
            if (child.hasOnClickListeners()) {
                return child;
            }
        }
        throw new AssertionError("no ad page with a link");
    }

    /**
     * Only a TextView with the given id may be read this way.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
