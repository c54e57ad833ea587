package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.adapter.RecruitmentsAdapter;
import com.evbeto.apps.parttime.user.fragment.HomeFragment;
import com.evbeto.apps.parttime.user.view.MainSlidingTabView;
import com.evbeto.apps.parttime.user.view.SlidingControlledViewPager;

import org.junit.Test;

/** The app starts with its four tabs, switches pages only by the tabs, and loads home. */
public class StartTest extends AppTestCase {

    @Test
    public void mainActivityComesUpWithFourTabsAndTheHomeListFromTheBackend() {
        MainActivity main = startMain();
        MainSlidingTabView tabs = main.findViewById(R.id.tabs);
        SlidingControlledViewPager pager = main.findViewById(R.id.pager);
        assertEquals(4, tabs.getChildCount());
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(((RadioButton) main.findViewById(R.id.home_icon)).isChecked());

        for (int tab : new int[]{3, 1, 2, 0}) {
            tapTab(main, tab);
        }
        assertTrue(((RadioButton) main.findViewById(R.id.home_icon)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.me_icon)).isChecked());

        MotionEvent drag = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 500, 0);
        assertFalse(pager.onInterceptTouchEvent(drag));
        assertFalse(pager.onTouchEvent(drag));

        ListView list = main.findViewById(R.id.list);
        await(() -> home(main).getRecruitmentsAdapter() != null);
        RecruitmentsAdapter adapter = home(main).getRecruitmentsAdapter();
        assertEquals(5, adapter.getCount());
        assertEquals("header and rows", 6, list.getCount());
    }

    static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }
}
