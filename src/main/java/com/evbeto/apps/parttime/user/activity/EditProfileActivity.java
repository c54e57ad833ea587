/*
 * Screen for editing the signed-in user's profile. onCreate reads the stored profile JSON and
 * fills the form, then builds the education choice popup. On save, validateInput checks name and
 * age before an UpdateProfileRequest is queued, with success and error results going to
 * SaveProfileListener and EditProfileErrorListener. Page time and the save event are reported
 * through MobclickAgent.
 */
package com.evbeto.apps.parttime.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.core.BaseActivity;
import com.evbeto.apps.parttime.user.database.UserDB;
import com.evbeto.apps.parttime.user.model.domain.Profile;
import com.evbeto.apps.parttime.user.network.UpdateProfileRequest;
import com.evbeto.apps.parttime.user.util.GsonHelper;
import com.evbeto.apps.parttime.user.view.ToolbarView;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

public class EditProfileActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult by start; the calling activity matches its
     * result against this value.
     */
    public static final int REQUEST_EDIT_PROFILE = 1;
    private static final Pattern NAME_PATTERN = Pattern.compile("^[a-zA-Z\u4e00-\u9fff]+$");

    @Bind(R.id.toolbar)
    ToolbarView mToolbar;

    @Bind(R.id.editTextUserRealName)
    EditText mEditTextUserRealName;
    @Bind(R.id.radioGroupSex)
    RadioGroup mRadioGroupSex;
    @Bind(R.id.editTextAge)
    EditText mEditTextAge;
    @Bind(R.id.editTextPersonalDetail)
    EditText mEditTextPersonalDetail;
    @Bind(R.id.textViewEducation)
    TextView mTextViewEducation;
    @Bind(R.id.educationWrapper)
    View mEducationWrapper;

    /**
     * Parsed from the stored user_profile JSON in onCreate. populate calls methods on its
     * name-independent fields age and gender directly, so those must be non-null.
     */
    Profile profile;

    protected final GsonHelper mGsonHelper = new GsonHelper();
    PopupWindow educationPopup;

    /**
     * Opens this screen for a result with both transition animations set to 0.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, EditProfileActivity.class), REQUEST_EDIT_PROFILE);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The order matters: the layout must be set before ButterKnife.bind, and binding must finish
     * before any field is used. The profile must be loaded before populate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.edit_profile_toolbar_title);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));

        String json = UserDB.getInstance().getData("user_profile");
        profile = mGsonHelper.fromJson(json, Profile.class);

        populate();

        setupEducationPopup();
    }

    private void populate() {
        mEditTextUserRealName.setText(profile.name);
        // An age of "0" is shown as an empty field, so validateInput skips the age check for it
        // unless the user types a value.
        mEditTextAge.setText(profile.age.equals("0") ? "" : profile.age);
        mEditTextPersonalDetail.setText(profile.intro);

        // A missing education object, a missing degree or an empty degree all show the
        // edit_profile_other text.
        if (profile.education == null || profile.education.degree == null || profile.education.degree.length() == 0) {
            mTextViewEducation.setText(R.string.edit_profile_other);
        } else {
            mTextViewEducation.setText(profile.education.degree);
        }

        // Only the exact "FEMALE" value checks a button here; any other value leaves the group as
        // set by the layout.
        if (profile.gender.equals("FEMALE")) {
            mRadioGroupSex.check(R.id.radioFemale);
        }
    }

    /**
     * Builds a focusable popup that is as wide as the education_popup_window_wdith dimension,
     * responds to touches outside itself, and uses an empty bitmap background. Each of the six
     * education options gets its own EducationSelectListener, and tapping mEducationWrapper
     * triggers ShowPopupListener.
     */
    private void setupEducationPopup() {
        View view = getLayoutInflater().inflate(R.layout.popup_window_select_eduction, null);

        final int popupWindowWidth = getResources().getDimensionPixelSize(R.dimen.education_popup_window_wdith);
        educationPopup = new PopupWindow(view, popupWindowWidth, WindowManager.LayoutParams.WRAP_CONTENT, true);
        educationPopup.setTouchable(true);
        educationPopup.setOutsideTouchable(true);
        educationPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        int[] textViewIds = {
                R.id.textViewHighSchool,
                R.id.textViewSecondarySchool,
                R.id.textViewJuniorCollege,
                R.id.textViewUnderGraducate,
                R.id.textViewGraducate,
                R.id.textViewOther
        };

        for (int id : textViewIds) {
            view.findViewById(id).setOnClickListener(new EducationSelectListener(this));
        }

        mEducationWrapper.setOnClickListener(new ShowPopupListener(this));
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast. The name must be
     * non-empty and then match NAME_PATTERN. Age is checked only when non-empty and must be in the
     * range 1 to 199, so "0" and "200" fail and "199" passes.
     */
    boolean validateInput() {
        String name = mEditTextUserRealName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (! NAME_PATTERN.matcher(name).matches()) {
            Toast.makeText(this, "姓名格式错误，请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mEditTextAge.getText() != null && mEditTextAge.getText().length() != 0) {
            int age = Integer.parseInt(mEditTextAge.getText().toString());
            if (age <= 0 || age >=200) {
                Toast.makeText(this, "年龄不合法", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Nothing is sent unless validateInput returns true.
     */
    @OnClick(R.id.btn_save)
    public void onBtnSaveClick(View v) {
        if (validateInput()) {
            // Any checked button other than radioFemale, including none, is sent as "MALE".
            String sex = mRadioGroupSex.getCheckedRadioButtonId() == R.id.radioFemale ? "FEMALE" : "MALE";
            // Age goes as raw text and may be empty. Education goes as whatever mTextViewEducation
            // currently shows, whether a degree or the "other" label.
            addNetworkRequest(new UpdateProfileRequest(mEditTextUserRealName.getText().toString(),
                    sex, mEditTextAge.getText().toString(), mTextViewEducation.getText().toString(), mEditTextPersonalDetail.getText().toString(),
                    new SaveProfileListener(this),
                    new EditProfileErrorListener(this))
            );

            // Logged once the request is queued, before any reply arrives, so it counts attempts
            // rather than successful saves.
            MobclickAgent.onEvent(this, "modify_profile");
        }
    }

    /**
     * Paired with onPause so "edit_profile" page tracking starts and ends with each visible
     * period.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("edit_profile");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("edit_profile");
        MobclickAgent.onPause(this);
    }
}
