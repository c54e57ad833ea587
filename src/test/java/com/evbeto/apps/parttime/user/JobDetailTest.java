/*
 * Drives the job detail screen end to end: a tapped home row opens it, and the tests then check
 * the button label that the apply state picks, the page its web view loads, the share chooser,
 * closing by the up arrow, a toolbar built from layout attributes, and what happens when the
 * screen was opened from a notification. The static detail helper lets other tests open the screen
 * for a given job id the same way the app does.
 */
package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evbeto.apps.parttime.user.activity.JobDetailActivity;
import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.core.App;
import com.evbeto.apps.parttime.user.view.ToolbarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The job detail page. */
public class JobDetailTest extends AppTestCase {

    @Test
    public void aRowOpensTheDetailWithItsPageApplyButtonAndShareMenu() {
        MainActivity main = startMain();
        HomeTest.awaitList(main);
        // Tapping the content view inside the first row opens the detail, and startNext then
        // builds the activity from the intent that main just fired.
        click(HomeTest.row(main, 0).findViewById(R.id.content));
        JobDetailActivity detail = startNext(main, JobDetailActivity.class);
        TextView apply = detail.findViewById(R.id.btnApplyJob);
        // The button stays hidden until the job's apply state arrives, so its label is read only
        // after it turns visible.
        await(() -> apply.getVisibility() == View.VISIBLE);
        assertEquals("应聘", apply.getText().toString());
        // The first row is job 1015, so the web view must show the backend's share page for that
        // id.
        assertEquals(backend.baseUrl() + "/share/job/1015", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());

        assertTrue(shadowOf(detail).clickMenuItem(R.id.share));
        // The share item starts a chooser that wraps the real send intent. Its subject is the
        // job's name, and its text ends with the same share address the web view loaded.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("快递分拣员", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(backend.baseUrl() + "/share/job/1015"));

        click(detail.findViewById(R.id.toolbar_up_wrapper));
        assertTrue("the toolbar's up arrow closes the page", detail.isFinishing());

        // Built straight from an attribute set, the toolbar has to read its title and text colour
        // from those attributes, and the hex red there parses to Color.RED.
        ToolbarView declared = new ToolbarView(detail, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "职位详情").addAttribute(R.attr.titleTextColor, "#FF0000").build());
        TextView title = declared.findViewById(R.id.toolbar_title);
        assertEquals("a title given in the layout", "职位详情", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
    }

    @Test
    public void theApplyStateDecidesTheButton() {
        MainActivity main = startMain();
        logIn(main, DEMO_MOBILE, DEMO_PASSWORD);
        TextView employed = detail(this, main, 1024).findViewById(R.id.btnApplyJob);
        await(() -> employed.getVisibility() == View.VISIBLE);
        assertEquals("取消应聘", employed.getText().toString());
        JobDetailActivity done = detail(this, main, 1023);
        // Waiting for the page load first means the job's state has arrived before the hidden
        // button is checked, so a button that was simply never shown can't pass the check.
        await(() -> shadowOf((WebView) done.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        assertEquals(View.GONE, done.findViewById(R.id.btnApplyJob).getVisibility());
    }

    @Test
    public void openedFromANotificationItReturnsToMainWhenClosed() {
        // The start comes from the application context, not an activity, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK, as Android requires for such starts.
        JobDetailActivity.launch(App.getInstance(), 1001, true);
        Intent launched = shadowOf(App.getInstance()).getNextStartedActivity();
        assertTrue((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityController<JobDetailActivity> controller = Robolectric.buildActivity(JobDetailActivity.class, launched).setup();
        idle();
        // recreate acts as a configuration change such as turning the device, and it must not send
        // the user to MainActivity.
        controller.recreate();
        idle();
        assertNull("turning the device keeps the page", shadowOf(App.getInstance()).getNextStartedActivity());
        // Only a real teardown through pause, stop and destroy makes the detail activity start
        // MainActivity.
        controller.pause().stop().destroy();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Opens the detail page from this activity, as JobDetailActivity.start does. */
    static JobDetailActivity detail(AppTestCase test, android.app.Activity from, long id) {
        JobDetailActivity.start(from, id);
        return test.startNext(from, JobDetailActivity.class);
    }
}
