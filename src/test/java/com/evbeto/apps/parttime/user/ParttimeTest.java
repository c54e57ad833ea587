package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.adapter.RecruitmentsAdapter;
import com.evbeto.apps.parttime.user.model.domain.Recruitment;
import com.evbeto.apps.parttime.user.view.PageListView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;


/** The part-time tab's filtered, paged job list. */
public class ParttimeTest extends AppTestCase {

    @Test
    public void listLoadsTypesThenDistrictsThenPagesToTheEnd() {
        MainActivity main = openTab();
        PageListView list = main.findViewById(R.id.recruit_list);
        assertEquals(View.VISIBLE, main.findViewById(R.id.condition_spinner).getVisibility());
        await(() -> list.getRecruitmentsAdapter().getCount() == 25);
        scrollToEnd(list);
        await(() -> atTheEnd(list));
        for (int i = 0; i < 25; i++) {
            assertEquals("杭州市", list.getRecruitmentsAdapter().getRecruitment(i).workLocation.city);
        }
    }

    @Test
    public void filterBarReloadsWithTheChosenFilters() {
        MainActivity main = openTab();
        PageListView list = main.findViewById(R.id.recruit_list);
        await(() -> list.getRecruitmentsAdapter().getCount() == 25);
        choose(main, R.id.filter_district, "滨江区");
        await(() -> list.getRecruitmentsAdapter().getCount() == 5);
        for (int i = 0; i < 5; i++) {
            assertEquals("滨江区", list.getRecruitmentsAdapter().getRecruitment(i).workLocation.district);
        }
        choose(main, R.id.filter_settle, "日结");
        await(() -> list.getRecruitmentsAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            Recruitment job = list.getRecruitmentsAdapter().getRecruitment(i);
            assertEquals("DAILY", job.settlePeriod);
            assertEquals("滨江区", job.workLocation.district);
        }
        choose(main, R.id.filter_type, "家教");
        TextView hint = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.hint);
        await(() -> hint.isShown());
        assertEquals("暂时什么也没有", hint.getText().toString());
    }

    @Test
    public void pullToRefreshReloadsAndAFailedPageRetriesThatPage() throws Exception {
        MainActivity main = openTab();
        PageListView list = main.findViewById(R.id.recruit_list);
        await(() -> list.getRecruitmentsAdapter().getCount() == 25);
        RecruitmentsAdapter before = list.getRecruitmentsAdapter();
        pull(main.findViewById(R.id.swipe_container));
        await(() -> list.getRecruitmentsAdapter() != before && list.getRecruitmentsAdapter().getCount() == 25);

        whileBackendIsDown(() -> {
            // Paging starts again from page 1, so the next scroll asks for page 2, which fails.
            list.setLoadingEnabled(true);
            scrollToEnd(list);
            TextView error = list.footerView.findViewById(R.id.error_hint);
            await(() -> list.footerView.findViewById(R.id.error_block).getVisibility() == View.VISIBLE);
            assertEquals("网络连接失败，请检查网络设置", error.getText().toString());
        });
        click(list.footerView.findViewById(R.id.wrapper));
        await(() -> list.getRecruitmentsAdapter().getCount() == 30);
    }

    private MainActivity openTab() {
        MainActivity main = startMain();
        tapTab(main, 1);
        PageListView list = main.findViewById(R.id.recruit_list);
        await(() -> list.getRecruitmentsAdapter() != null);
        return main;
    }

    static boolean atTheEnd(PageListView list) {
        return list.footerView.findViewById(R.id.wrapper).getVisibility() == View.VISIBLE
                && list.footerView.findViewById(R.id.reach_end_hint).getVisibility() == View.VISIBLE;
    }

    /** Scrolls to the last row (the footer after it can't be selected). */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 2);
        idle();
    }

    /** Opens a filter of the bar and picks the option with this label. */
    static void choose(MainActivity main, int filter, String label) {
        click(main.findViewById(filter));
        ListView options = main.findViewById(R.id.filter_list);
        assertTrue(options.isShown());
        ListAdapter adapter = options.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (label.equals(((Map<?, ?>) adapter.getItem(i)).get("choice"))) {
                options.performItemClick(null, i, i);
                idle();
                assertEquals("the header shows the choice", label, ((TextView) ((ViewGroup) main.findViewById(filter)).getChildAt(0)).getText().toString());
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /**
     * A finger's pull ends in the layout calling its refresh listener once its spinner animation
     * has run, which Robolectric does not draw; so the test calls that listener, as the pull does.
     */
    static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }
}
