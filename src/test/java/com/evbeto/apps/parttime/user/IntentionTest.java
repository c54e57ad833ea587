/*
 * Exercises the job-intention tab. It shows a login prompt until someone logs in, and then a form:
 * check grids for job types, districts and weekdays, an hourly pay field, and auto-recruit and
 * prepay boxes. The save button sends the form to the backend. states turns a grid into a string
 * of 1s and 0s, and awaitForm waits until the form has loaded. What the backend stored is read
 * back with an IntentionRequest sent through send. A second MainActivity shows that the saved
 * choices come back into the form, and invalid input is refused with a toast while nothing is
 * saved.
 */
package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.EditText;

import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.model.response.IntentionResponse;
import com.evbeto.apps.parttime.user.network.BaseRequest;
import com.evbeto.apps.parttime.user.network.IntentionRequest;
import com.evbeto.apps.parttime.user.view.CheckView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The job-intention tab. */
public class IntentionTest extends AppTestCase {

    @Test
    public void intentionAsksForALoginThenSavesWhatIsChecked() {
        String mobile = registerUser();
        MainActivity main = startMain();
        View tab = openTab(main);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.content).getVisibility());
        // The tab's login button opens the same login dialog, which logInThroughOpenDialog then
        // fills in.
        click(tab.findViewById(R.id.login_button));
        logInThroughOpenDialog(main, mobile);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.content).getVisibility());
        GridLayout types = awaitForm(tab);
        GridLayout districts = tab.findViewById(R.id.district_container);
        GridLayout weekdays = tab.findViewById(R.id.weekday_container);
        // Each grid ends with a select-all box; a new user starts with every box checked.
        assertEquals("five types and select-all, all checked by default", "111111", states(types));
        assertEquals("111111", states(districts));
        assertEquals("11111111", states(weekdays));
        assertEquals("8", pay(tab).getText().toString());

        // Unchecking one box also clears select-all, as "011110" shows, and checking it again
        // restores both.
        click(types.getChildAt(0));
        assertEquals("011110", states(types));
        click(types.getChildAt(0));
        assertEquals("111111", states(types));
        // Select-all toggles the whole grid: clicking it while it is checked clears every box.
        click(districts.getChildAt(5));
        assertEquals("select-all clears the grid", "000000", states(districts));
        click(districts.getChildAt(5));
        assertEquals("111111", states(districts));

        click(types.getChildAt(0));
        click(districts.getChildAt(1));
        // Weekday box 6 is the one missing from the saved weekdays below, and unchecking it also
        // clears the grid's select-all.
        click(weekdays.getChildAt(6));
        pay(tab).setText("12");
        click(tab.findViewById(R.id.auto_recruit));
        click(tab.findViewById(R.id.save_button));
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        Result<IntentionResponse> saved = send(r -> new IntentionRequest(r, r));
        IntentionResponse.WorkPreference preference = saved.value.workPreference;
        // The first type box was unchecked above, so its type is absent here.
        assertEquals(Arrays.asList("PROMOTION", "TUTOR", "FLYER", "COURIER"), preference.types);
        assertEquals("杭州市", preference.locations.get(0).city);
        assertEquals(Arrays.asList("西湖区", "拱墅区", "滨江区", "余杭区"), preference.locations.get(0).districts);
        assertEquals(Arrays.asList("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"), preference.weekdays);
        assertEquals(12, preference.hourlyPay);
        assertEquals("Y", preference.autoRecruit);
        assertEquals("N", preference.prepay);

        // A new MainActivity rebuilds the form from the backend, so the states below reflect what
        // was saved.
        MainActivity again = startMain();
        View tabAgain = openTab(again);
        GridLayout typesAgain = awaitForm(tabAgain);
        assertEquals("011110", states(typesAgain));
        assertEquals("101110", states(tabAgain.findViewById(R.id.district_container)));
        assertEquals("11111100", states(tabAgain.findViewById(R.id.weekday_container)));
        assertEquals("12", pay(tabAgain).getText().toString());
        assertTrue(((CheckView) tabAgain.findViewById(R.id.auto_recruit)).getChecked());
        assertFalse(((CheckView) tabAgain.findViewById(R.id.prepay)).getChecked());

        GridLayout districtsAgain = tabAgain.findViewById(R.id.district_container);
        // Starting from "101110", the first click checks every box and the second clears them all.
        click(districtsAgain.getChildAt(5));
        click(districtsAgain.getChildAt(5));
        assertEquals("000000", states(districtsAgain));
        click(tabAgain.findViewById(R.id.save_button));
        // A save with no district is refused, and the check below shows the backend still holds
        // the earlier districts.
        await(() -> "请至少选择一个工作区域".equals(ShadowToast.getTextOfLatestToast()));
        Result<IntentionResponse> kept = send(r -> new IntentionRequest(r, r));
        assertEquals(preference.locations.get(0).districts, kept.value.workPreference.locations.get(0).districts);
    }

    @Test
    public void aBadHourlyPayIsRefusedAndNothingIsSent() {
        MainActivity main = startMain();
        logInNewUser(main);
        View tab = openTab(main);
        awaitForm(tab);
        // The refused values are an empty field, a non-digit and a negative number, each with its
        // own toast.
        String[][] cases = {{"", "最低工资输入格式有误"}, {"八", "最低工资输入格式有误"}, {"-1", "最低工资不能小于0"}};
        for (String[] c : cases) {
            pay(tab).setText(c[0]);
            click(tab.findViewById(R.id.save_button));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        Result<IntentionResponse> nothing = send(r -> new IntentionRequest(r, r));
        // A user who never saved a preference gets a FailError when it is fetched.
        assertTrue("no preference was saved", nothing.error instanceof BaseRequest.FailError);
    }

    private static View openTab(MainActivity main) {
        tapTab(main, 2);
        // Index 2 of the fragment manager's list is taken to be the intention tab.
        return main.getSupportFragmentManager().getFragments().get(2).getView();
    }

    private static void logInThroughOpenDialog(MainActivity main, String mobile) {
        com.evbeto.apps.parttime.user.fragment.LoginDlgFragment login =
                (com.evbeto.apps.parttime.user.fragment.LoginDlgFragment) main.getSupportFragmentManager().findFragmentByTag("login");
        submit(login, R.id.btn_login, id(R.id.editTextUsername), mobile, id(R.id.editTextPassword), PASSWORD);
        await(() -> !login.isAdded());
    }

    private static GridLayout awaitForm(View tab) {
        GridLayout types = tab.findViewById(R.id.recruitment_type_container);
        // The form is ready once all six type boxes exist and the loading view is gone.
        await(() -> types.getChildCount() == 6 && tab.findViewById(R.id.loading).getVisibility() == View.GONE);
        return types;
    }

    private static EditText pay(View tab) {
        return tab.findViewById(R.id.hourly_pay);
    }

    /** The boxes of a grid as 1 (checked) and 0, select-all last. */
    private static String states(GridLayout grid) {
        // Builds the string in child order, so select-all, being the last child, ends up last.
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            states.append(((CheckView) grid.getChildAt(i)).getChecked() ? '1' : '0');
        }
        return states.toString();
    }
}
