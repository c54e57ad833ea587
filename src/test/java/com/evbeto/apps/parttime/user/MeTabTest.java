/*
 * Logs in the demo user, reads the me tab's labels, then logs out and checks that they reset. The
 * second test drives the update button with and without an available update, and then the feedback
 * button.
 */
package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.util.LoginManager;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The me tab shows the user, logs out, checks for updates and opens feedback. */
public class MeTabTest extends AppTestCase {

    @Test
    public void meTabShowsTheUserAndLogsOut() {
        MainActivity main = startMain();
        logIn(main, DEMO_MOBILE, DEMO_PASSWORD);
        tapTab(main, 3);
        assertEquals("张三", text(main, R.id.textViewUserName));
        assertEquals("兼职 2次", text(main, R.id.textViewJobs));
        // The avatar shows the first character of the user's name.
        assertEquals("张", text(main, R.id.textViewAvatar));
        assertEquals(View.VISIBLE, main.findViewById(R.id.textViewAvatar).getVisibility());
        assertEquals("v1.0.0", text(main, R.id.textViewVersionName));

        click(main.findViewById(R.id.btn_logout));
        assertNull(LoginManager.getDefault().getCurrentUser());
        assertEquals("未登录", text(main, R.id.textViewUserName));
        assertEquals(View.GONE, main.findViewById(R.id.btn_logout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.textViewAvatar).getVisibility());
        // Logging out also sends the main screen back to the first tab.
        assertEquals(0, main.getCurrentTab());
    }

    @Test
    public void updateAndFeedbackGoThroughTheirSdks() {
        MainActivity main = startMain();
        tapTab(main, 3);
        click(main.findViewById(R.id.btn_update));
        // With no update set, a toast says the app is already current.
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());

        // The available update is static state, so the finally block clears it for other tests.
        UmengUpdateAgent.setAvailableUpdate(new UpdateResponse("1.1.0", "新版本"));
        try {
            click(main.findViewById(R.id.btn_update));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            UmengUpdateAgent.setAvailableUpdate(null);
        }

        click(main.findViewById(R.id.btn_feedback));
        Intent feedback = shadowOf(main).getNextStartedActivity();
        // Feedback leaves the app through an ACTION_SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
    }

    /**
     * Reads a TextView's text by id as a plain String.
     */
    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
