/*
 * Drives applying for jobs against the shared backend and checks that the home list, the part-time
 * tab's adapter and the detail page's button agree with it. In the first test a logged-in user
 * applies from a home row and cancels on the detail page. In the second a logged-out tap is routed
 * through the login dialog. In the third the detail page applies after a login and shows the
 * backend's refusal of a repeat. In the fourth the lists reload and show each user's applications.
 * The private applied helper looks a job up by id in an adapter, and logOut ends the current
 * session through LoginManager.
 */
package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.evbeto.apps.parttime.user.activity.JobDetailActivity;
import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.adapter.RecruitmentsAdapter;
import com.evbeto.apps.parttime.user.fragment.LoginDlgFragment;
import com.evbeto.apps.parttime.user.model.response.ApplyResponse;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.evbeto.apps.parttime.user.network.ApplyRequest;
import com.evbeto.apps.parttime.user.network.CancelOfferRequest;
import com.evbeto.apps.parttime.user.util.LoginManager;
import com.evbeto.apps.parttime.user.view.PageListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Applying from a list row or the detail page, and cancelling from the detail page. */
public class ApplyTest extends AppTestCase {

    @Test
    public void applyFromARowMarksBothListsAndCancelOnTheDetailUnmarksThem() {
        MainActivity main = startMain();
        logInNewUser(main);
        // Opening the part-time tab first loads its adapter, so that the apply made later on the
        // home tab can also be checked against that list.
        tapTab(main, 1);
        PageListView parttime = main.findViewById(R.id.recruit_list);
        await(() -> parttime.getRecruitmentsAdapter() != null && parttime.getRecruitmentsAdapter().getCount() == 25);
        tapTab(main, 0);
        HomeTest.awaitList(main);
        // A new user's summary starts at 0, so the later wait for 1 shows that the apply has been
        // counted.
        await(() -> "0".equals(HomeTest.text(main.findViewById(R.id.info), R.id.interviewing_count)));

        // Row 0 of the home list is job 1015, which is the id the part-time adapter is checked for
        // below.
        TextView apply = HomeTest.row(main, 0).findViewById(R.id.apply_button);
        click(apply);
        await(() -> "1".equals(HomeTest.text(main.findViewById(R.id.info), R.id.interviewing_count)));
        // The row is looked up again, because row lays the list out anew and returns whichever
        // child now holds position 0.
        TextView applied = HomeTest.row(main, 0).findViewById(R.id.apply_button);
        assertEquals("已应聘", applied.getText().toString());
        assertFalse(applied.isEnabled());
        assertTrue("the part-time list is marked too", applied(parttime.getRecruitmentsAdapter(), 1015));

        click(HomeTest.row(main, 0).findViewById(R.id.content));
        JobDetailActivity detail = startNext(main, JobDetailActivity.class);
        TextView button = detail.findViewById(R.id.btnApplyJob);
        await(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("取消应聘", button.getText().toString());
        click(button);
        // Cancelling is confirmed with the dialog's negative button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        await(() -> "应聘".contentEquals(button.getText()));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Both lists are awaited rather than asserted, because the cancel reaches them only after
        // its request completes.
        await(() -> !applied(parttime.getRecruitmentsAdapter(), 1015));
        await(() -> "应聘".equals(HomeTest.text(HomeTest.row(main, 0), R.id.apply_button)));
    }

    @Test
    public void loggedOutApplyAsksForALoginThenOpensTheDetail() {
        // Registering comes before startMain so that the app starts with nobody logged in.
        String mobile = registerUser();
        MainActivity main = startMain();
        HomeTest.awaitList(main);
        // Row 1 is job 1014, as the recruitment_id extra checked below shows.
        click(HomeTest.row(main, 1).findViewById(R.id.apply_button));
        LoginDlgFragment login = (LoginDlgFragment) main.getSupportFragmentManager().findFragmentByTag("login");
        assertNotNull(login);
        submit(login, R.id.btn_login, id(R.id.editTextUsername), mobile, id(R.id.editTextPassword), PASSWORD);
        await(() -> !login.isAdded());
        // After the login the app starts the detail page for the tapped job by itself; the 0
        // passed to getLongExtra is only the fallback for a missing extra.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1014, next.getLongExtra("recruitment_id", 0));
    }

    @Test
    public void theDetailPageAppliesAfterALoginAndTheBackendRefusesARepeat() {
        String mobile = registerUser();
        MainActivity main = startMain();
        JobDetailActivity detail = JobDetailTest.detail(this, main, 1002);
        TextView button = detail.findViewById(R.id.btnApplyJob);
        await(() -> button.getVisibility() == View.VISIBLE);
        // A tap while logged out opens the login dialog in the detail activity's own fragment
        // manager.
        click(button);
        LoginDlgFragment login = (LoginDlgFragment) detail.getSupportFragmentManager().findFragmentByTag("login");
        submit(login, R.id.btn_login, id(R.id.editTextUsername), mobile, id(R.id.editTextPassword), PASSWORD);
        // The apply goes ahead after the login with no second tap, and the button's label shows
        // that it did.
        await(() -> "取消应聘".contentEquals(button.getText()));
        assertEquals("应聘成功", ShadowToast.getTextOfLatestToast());

        JobDetailActivity other = JobDetailTest.detail(this, main, 1003);
        TextView otherButton = other.findViewById(R.id.btnApplyJob);
        await(() -> otherButton.getVisibility() == View.VISIBLE);
        // Job 1003 is applied for through the app's request while the page still shows the state
        // it loaded, so the tap below reaches the backend as a repeat.
        Result<ApplyResponse> elsewhere = send(r -> new ApplyRequest(1003, r, r));
        assertEquals(null, elsewhere.error);
        click(otherButton);
        // The backend's refusal arrives as a toast, and the button keeps its label.
        await(() -> "您已经应聘过该工作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("应聘", otherButton.getText().toString());
    }

    @Test
    public void reloadedListsShowWhatTheBackendSaysWasApplied() throws Exception {
        MainActivity main = startMain();
        tapTab(main, 1);
        PageListView parttime = main.findViewById(R.id.recruit_list);
        await(() -> parttime.getRecruitmentsAdapter() != null && parttime.getRecruitmentsAdapter().getCount() == 25);
        // The logged-out adapter is kept so that the reload after the login can be told apart by a
        // change in identity.
        RecruitmentsAdapter loggedOut = parttime.getRecruitmentsAdapter();
        logIn(main, DEMO_MOBILE, DEMO_PASSWORD);
        await(() -> parttime.getRecruitmentsAdapter() != loggedOut && parttime.getRecruitmentsAdapter().getCount() == 25);
        // Job 1024 is the seeded user's employed offer.
        assertTrue("the seeded user's employed job", applied(parttime.getRecruitmentsAdapter(), 1024));

        logOut();
        String mobile = logInNewUser(main);
        // This apply bypasses the UI, so the mark seen after logging out and back in can only come
        // from the backend's data.
        assertNull(AppTestCase.<ApplyResponse>send(r -> new ApplyRequest(1015, r, r)).error);
        logOut();
        logIn(main, mobile, PASSWORD);
        await(() -> parttime.getRecruitmentsAdapter().getCount() == 25 && applied(parttime.getRecruitmentsAdapter(), 1015));
        tapTab(main, 0);
        await(() -> "已应聘".equals(HomeTest.text(HomeTest.row(main, 0), R.id.apply_button)));

        assertNull(AppTestCase.<BaseResponse>send(r -> new CancelOfferRequest(1015, r, r)).error);
        RecruitmentsAdapter before = parttime.getRecruitmentsAdapter();
        // Pulling the swipe container reloads the list, which must now drop the mark after the
        // direct cancel above.
        ParttimeTest.pull(main.findViewById(R.id.swipe_container));
        await(() -> parttime.getRecruitmentsAdapter() != before && parttime.getRecruitmentsAdapter().getCount() == 25);
        assertFalse(applied(parttime.getRecruitmentsAdapter(), 1015));
    }

    /**
     * Reads the current user's uid, so someone must be logged in when it is called.
     */
    private static void logOut() {
        LoginManager.getDefault().logout(LoginManager.getDefault().getCurrentUser().uid);
        idle();
    }

    /**
     * Searches the adapter linearly by id. A job that is missing throws AssertionError, so an
     * absent id fails the test instead of reading as not applied.
     */
    private static boolean applied(RecruitmentsAdapter adapter, long id) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getRecruitment(i).id == id) {
                return adapter.getRecruitment(i).hasApplied;
            }
        }
        throw new AssertionError("no job " + id);
    }
}
