/*
 * Covers the profile editor that opens from the me tab's header banner. The first test changes the
 * name, age, education and gender, saves, and follows the new values to the current user, the
 * user_profile JSON cached in UserDB and the me tab. The second test feeds names and ages that are
 * refused and expects a toast for each one, then saves with an age that is accepted. The field
 * helper fetches an EditText by id.
 */
package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evbeto.apps.parttime.user.activity.EditProfileActivity;
import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.database.UserDB;
import com.evbeto.apps.parttime.user.util.LoginManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Editing the profile from the me tab. */
public class EditProfileTest extends AppTestCase {

    @Test
    public void savedProfileReachesTheBackendTheCacheAndTheMeTab() {
        MainActivity main = startMain();
        String mobile = logInNewUser(main);
        tapTab(main, 3);
        click(main.findViewById(R.id.personal_header_banner));
        EditProfileActivity edit = startNext(main, EditProfileActivity.class);
        // A new user's default name is a fixed prefix plus the mobile from index 7 on; for
        // 13900000007 that suffix is "0007".
        assertEquals("用户" + mobile.substring(7), field(edit, R.id.editTextUserRealName).getText().toString());
        // A stored age of 0 shows as an empty field rather than as "0".
        assertEquals("an age of 0 shows empty", "", field(edit, R.id.editTextAge).getText().toString());
        assertEquals("其他", ((TextView) edit.findViewById(R.id.textViewEducation)).getText().toString());

        click(edit.findViewById(R.id.educationWrapper));
        // The education choices open in a PopupWindow, which is found as the application's latest
        // one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Choosing an entry closes the popup and writes its label into the education field.
        click(popup.getContentView().findViewById(R.id.textViewUnderGraducate));
        assertFalse(popup.isShowing());
        assertEquals("本科", ((TextView) edit.findViewById(R.id.textViewEducation)).getText().toString());

        field(edit, R.id.editTextUserRealName).setText("李四");
        field(edit, R.id.editTextAge).setText("20");
        click(edit.findViewById(R.id.radioFemale));
        click(edit.findViewById(R.id.btn_save));
        // The activity finishes after a successful save, so waiting on isFinishing waits out the
        // request.
        await(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", LoginManager.getDefault().getCurrentUser().name);
        String cached = UserDB.getInstance().getData("user_profile");
        // The cache is checked by substrings, so key order does not matter; age is cached as the
        // string "20".
        assertTrue(cached, cached.contains("\"name\":\"李四\"") && cached.contains("\"degree\":\"本科\"")
                && cached.contains("\"gender\":\"FEMALE\"") && cached.contains("\"age\":\"20\""));
        assertEquals("李四", MeTabTest.text(main, R.id.textViewUserName));
    }

    @Test
    public void nameAndAgeRulesRefuseTheSave() {
        MainActivity main = startMain();
        logInNewUser(main);
        tapTab(main, 3);
        click(main.findViewById(R.id.personal_header_banner));
        EditProfileActivity edit = startNext(main, EditProfileActivity.class);
        // Each case is a name, an age and the expected toast: an empty name, a digit or a space in
        // the name, and ages 0 and 200 are refused.
        String[][] cases = {{"", "20", "姓名不能为空"}, {"李4", "20", "姓名格式错误，请重新输入"}, {"李 四", "20", "姓名格式错误，请重新输入"},
                {"李四", "0", "年龄不合法"}, {"李四", "200", "年龄不合法"}};
        for (String[] c : cases) {
            field(edit, R.id.editTextUserRealName).setText(c[0]);
            field(edit, R.id.editTextAge).setText(c[1]);
            click(edit.findViewById(R.id.btn_save));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The field keeps only three characters, so the longer input becomes 999, which is still
        // refused.
        field(edit, R.id.editTextAge).setText("99999999999");
        assertEquals("the field takes three digits", "999", field(edit, R.id.editTextAge).getText().toString());
        click(edit.findViewById(R.id.btn_save));
        assertEquals("年龄不合法", ShadowToast.getTextOfLatestToast());
        // An age of 199 is accepted, so the upper limit lies between 199 and 200.
        field(edit, R.id.editTextAge).setText("199");
        click(edit.findViewById(R.id.btn_save));
        await(edit::isFinishing);
    }

    private static EditText field(EditProfileActivity edit, int id) {
        return edit.findViewById(id);
    }
}
