/*
 * Shows and edits a signed-in user's job preferences: recruitment types, districts of a default
 * city, weekdays, a minimum hourly pay and three yes/no flags. With a user logged in, getData
 * starts three loads: recruitment types (possibly from a local cache), district groups and the
 * saved preference. Each callback fills one field and calls checkAllDataReady, which renders once
 * all three are set; any failure shows an error on the loading view and cancels the other
 * requests. renderIntention fills three grids of check views, each ending in a select-all item
 * marked by SELECT_ALL_TAG, and saveIntention reads the tags back to build the save request. Login
 * and logout events arrive through EventBus while the view exists and switch between the content
 * and login panels.
 */
package com.evbeto.apps.parttime.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.evbeto.apps.parttime.user.util.DebouncedClickListener;
import com.evbeto.apps.parttime.user.util.GsonHelper;
import com.evbeto.apps.parttime.user.util.LoginManager;
import com.evbeto.apps.parttime.user.util.NetworkErrorHandler;
import com.evbeto.apps.parttime.user.core.BaseFragment;
import com.evbeto.apps.parttime.user.database.UserDB;
import com.evbeto.apps.parttime.user.events.LoginEvent;
import com.evbeto.apps.parttime.user.events.LogoutEvent;
import com.evbeto.apps.parttime.user.model.common.Weekday;
import com.evbeto.apps.parttime.user.model.domain.District;
import com.evbeto.apps.parttime.user.model.domain.RecruitmentType;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.evbeto.apps.parttime.user.model.response.GetDistrictGroupsResponse;
import com.evbeto.apps.parttime.user.model.response.GetRecruitmentTypesResponse;
import com.evbeto.apps.parttime.user.model.response.IntentionResponse;
import com.evbeto.apps.parttime.user.model.user.UserInfo;
import com.evbeto.apps.parttime.user.network.BaseRequest;
import com.evbeto.apps.parttime.user.network.GetDistrictGroupsRequest;
import com.evbeto.apps.parttime.user.network.GetRecruitmentTypesRequest;
import com.evbeto.apps.parttime.user.network.IntentionRequest;
import com.evbeto.apps.parttime.user.network.SaveIntentionRequest;
import com.evbeto.apps.parttime.user.network.VolleyManager;
import com.evbeto.apps.parttime.user.view.CheckView;
import com.evbeto.apps.parttime.user.view.LoadingView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IntentionFragment extends BaseFragment {

    /**
     * Marks the select-all item in each grid. Every other item's tag holds the value sent to the
     * server: a type code, a district name or a weekday string. Collection code skips this tag,
     * and the select-all logic uses it to find the special item.
     */
    private static final String SELECT_ALL_TAG = "__select_all__";

    public static IntentionFragment newInstance() {
        return new IntentionFragment();
    }

    @Bind(R.id.content)
    View mContentView;

    @Bind(R.id.login)
    View mLoginView;

    @Bind(R.id.login_button)
    View mLoginButton;

    @Bind(R.id.recruitment_type_container)
    GridLayout mRecruitmentTypesContainer;

    @Bind(R.id.district_container)
    GridLayout mDistrictsContainer;

    @Bind(R.id.weekday_container)
    GridLayout mWeekdaysContainer;

    @Bind(R.id.hourly_pay)
    EditText mHourlyPay;

    @Bind(R.id.auto_recruit)
    CheckView mAutoRecruit;

    @Bind(R.id.prepay)
    CheckView mPrepay;

    @Bind(R.id.accept_job_push)
    CheckView mAcceptJobPush;

    @Bind(R.id.save_button)
    TextView mSaveButton;

    @Bind(R.id.loading)
    LoadingView mLoading;

    /**
     * These three fields hold the state of one load round. Null means still pending; getData
     * resets all three, and checkAllDataReady renders only when none is null.
     */
    GetRecruitmentTypesResponse mGetRecruitmentTypesResponse;

    GetDistrictGroupsResponse mGetDistrictGroupsResponse;

    IntentionResponse mIntentionResponse;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intention, container, false);
        ButterKnife.bind(this, view);

        // Registering here and unregistering in onDestroyView limits event delivery to the view's
        // lifetime, so the onEvent handlers only touch bound views.
        EventBus.getDefault().register(this);

        // Sets the initial panel from the current login state before any data is requested.
        adjustUiStatus();

        mLoginButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                // On success the content panel replaces the login panel and a load round starts.
                // onLoginFail leaves the login panel showing.
                LoginManager.getDefault().requireLogin(getActivity(), new LoginManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess(UserInfo userInfo) {
                        mContentView.setVisibility(View.VISIBLE);
                        mLoginView.setVisibility(View.GONE);
                        getData();
                    }

                    @Override
                    public void onLoginFail() {
                    }
                });
            }
        });

        mSaveButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                // The analytics event is sent after saveIntention returns whether or not a request
                // was actually issued.
                saveIntention();
                MobclickAgent.onEvent(getActivity(), "save_intention");
            }
        });

        // Retry reruns the whole round, so all three fields are reset and every load is requested
        // again.
        mLoading.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });

        return view;
    }

    private void adjustUiStatus() {
        // Login state is judged only by whether the manager has a current user. The content and
        // login panels are always set to opposite visibilities.
        boolean isLogin = LoginManager.getDefault().getCurrentUser() != null;
        mContentView.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mLoginView.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Without a user, nothing loads here; the login button callback or a later LoginEvent
        // starts the round instead.
        if (LoginManager.getDefault().getCurrentUser() != null) {
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * greenrobot EventBus delivers events to public methods named onEvent by parameter type. A
     * login starts a fresh round, and getData cancels any round still running.
     */
    public void onEvent(LoginEvent event) {
        adjustUiStatus();
        getData();
    }

    public void onEvent(LogoutEvent event) {
        // Logout only swaps panels; the rendered grids and fields stay as they were.
        adjustUiStatus();
    }

    /**
     * Builds a WorkPreference from the current UI and sends it. Each grid contributes the tags of
     * checked items, skipping untagged views and the select-all item. Pay must parse as a
     * non-negative int; otherwise a toast is shown and nothing is sent.
     */
    final void saveIntention() {
        IntentionResponse.WorkPreference workPreference = new IntentionResponse.WorkPreference();
        workPreference.types = new ArrayList<>();
        int childCount = mRecruitmentTypesContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckView v = (CheckView) mRecruitmentTypesContainer.getChildAt(i);
            String t = (String) v.getTag();
            // TextUtils.isEmpty is true for null as well as empty, so check views without a tag
            // are skipped.
            if (!TextUtils.isEmpty(t) && !SELECT_ALL_TAG.equals(t) && v.getChecked()) {
                workPreference.types.add(t);
            }
        }

        workPreference.locations = new ArrayList<>();
        // Exactly one location is sent, for the default city, and it carries all checked
        // districts. It is added even when no district is checked, giving an empty district list.
        IntentionResponse.Location location = new IntentionResponse.Location();
        location.city = getString(R.string.default_city);
        location.districts = new ArrayList<>();
        int districtCount = mDistrictsContainer.getChildCount();
        for (int i = 0; i < districtCount; i++) {
            CheckView v = (CheckView) mDistrictsContainer.getChildAt(i);
            String t = (String) v.getTag();
            if (!TextUtils.isEmpty(t) && !SELECT_ALL_TAG.equals(t) && v.getChecked()) {
                location.districts.add(t);
            }
        }
        workPreference.locations.add(location);

        workPreference.weekdays = new ArrayList<>();
        int weekdayCount = mWeekdaysContainer.getChildCount();
        for (int i = 0; i < weekdayCount; i++) {
            CheckView v = (CheckView) mWeekdaysContainer.getChildAt(i);
            String t = (String) v.getTag();
            if (!TextUtils.isEmpty(t) && !SELECT_ALL_TAG.equals(t) && v.getChecked()) {
                workPreference.weekdays.add(t);
            }
        }

        int hourlyPay;
        try {
            // Integer.parseInt does not trim. For example, "12" gives 12, while "", " 12", "12.5"
            // and values above Integer.MAX_VALUE all throw and end the method at the format toast.
            hourlyPay = Integer.parseInt(mHourlyPay.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "最低工资输入格式有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Zero passes this check; only negative values such as -5 are rejected.
        if (hourlyPay < 0) {
            Toast.makeText(getActivity(), "最低工资不能小于0", Toast.LENGTH_SHORT).show();
        } else {
            workPreference.hourlyPay = hourlyPay;

            // The flags are sent as the strings "Y" and "N", the same form renderIntention
            // compares against.
            workPreference.autoRecruit = mAutoRecruit.getChecked() ? "Y" : "N";
            workPreference.prepay = mPrepay.getChecked() ? "Y" : "N";
            workPreference.acceptJobPush = mAcceptJobPush.getChecked() ? "Y" : "N";


            addNetworkRequest(new SaveIntentionRequest(workPreference,
                    new Response.Listener<BaseResponse>() {
                        @Override
                        public void onResponse(BaseResponse response) {
                            // A successful save only shows a toast; the grids are not re-rendered
                            // from the server.
                            Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getActivity(), new NetworkErrorHandler(getActivity()).getErrorMessage(error), Toast.LENGTH_SHORT).show();
                        }
                    }));
        }
    }

    /**
     * Starts a load round. STATE_LOADING shows the loading view. The three fields are cleared so
     * checkAllDataReady waits for fresh results. Requests still pending under this fragment's tag
     * are cancelled so an older round cannot fill the fields.
     */
    final void getData() {
        mLoading.setState(LoadingView.STATE_LOADING);
        mGetRecruitmentTypesResponse = null;
        mGetDistrictGroupsResponse = null;
        mIntentionResponse = null;
        VolleyManager.getInstance().cancelAll(this);
        // getRecruitmentTypes may call checkAllDataReady synchronously when its cache is valid.
        // That call renders nothing because the other two fields were just reset to null.
        getRecruitmentTypes();
        getDistrictGroups();
        getIntention();
    }

    /**
     * Each of the three callbacks calls this, so they may arrive in any order. Rendering happens
     * once, when the last one lands. STATE_NONE hides the loading view.
     */
    final void checkAllDataReady() {
        if (mGetRecruitmentTypesResponse != null && mGetDistrictGroupsResponse != null &&
                mIntentionResponse != null) {
            mLoading.setState(LoadingView.STATE_NONE);
            renderIntention();
        }
    }

    /**
     * Reads the cached JSON first. Only when that cache yields an invalid response is a network
     * request made. Once a valid copy is cached, later rounds use it without contacting the
     * server.
     */
    private void getRecruitmentTypes() {
        mGetRecruitmentTypesResponse = new GsonHelper().fromJson(UserDB.getInstance().getRecruitmentTypesJson(),
                GetRecruitmentTypesResponse.class);
        if (CommonUtils.isInvalid(mGetRecruitmentTypesResponse)) {
            addNetworkRequest(new GetRecruitmentTypesRequest(
                    new Response.Listener<GetRecruitmentTypesResponse>() {
                        @Override
                        public void onResponse(GetRecruitmentTypesResponse response) {
                            // An invalid response ends the round: the failure is shown and the
                            // other pending loads are cancelled. This field stays null, so nothing
                            // renders until a retry resets everything.
                            if (CommonUtils.isInvalid(response)) {
                                mLoading.setFailed(getResources().getString(R.string.network_error__data_format));
                                VolleyManager.getInstance().cancelAll(IntentionFragment.this);
                            } else {
                                mGetRecruitmentTypesResponse = response;
                                checkAllDataReady();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mLoading.setFailed(new NetworkErrorHandler(getActivity()).getErrorMessage(error));
                            VolleyManager.getInstance().cancelAll(IntentionFragment.this);
                        }
                    }) {
                // Stores the raw JSON before parsing, so the next round can read types from the
                // cache. If the stored copy parses to an invalid response, the check above sends a
                // fresh request instead.
                @Override
                protected GetRecruitmentTypesResponse parseJson(String json) {
                    // cache the raw response for later launches
                    UserDB.getInstance().setRecruitmentTypesJson(json);
                    return super.parseJson(json);
                }
            });
        } else {
            checkAllDataReady();
        }
    }

    /**
     * District groups are not cached, so every round fetches them from the network.
     */
    private void getDistrictGroups() {
        addNetworkRequest(new GetDistrictGroupsRequest(
                new Response.Listener<GetDistrictGroupsResponse>() {
                    @Override
                    public void onResponse(GetDistrictGroupsResponse response) {
                        // Same failure handling as the recruitment-type load: show the error,
                        // cancel the rest and leave this field null.
                        if (CommonUtils.isInvalid(response)) {
                            mLoading.setFailed(getResources().getString(R.string.network_error__data_format));
                            VolleyManager.getInstance().cancelAll(IntentionFragment.this);
                        } else {
                            mGetDistrictGroupsResponse = response;
                            checkAllDataReady();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mLoading.setFailed(new NetworkErrorHandler(getActivity()).getErrorMessage(error));
                        VolleyManager.getInstance().cancelAll(IntentionFragment.this);
                    }
                }));
    }

    private void getIntention() {
        addNetworkRequest(new IntentionRequest(
                new Response.Listener<IntentionResponse>() {
                    @Override
                    public void onResponse(IntentionResponse response) {
                        if (CommonUtils.isInvalid(response)) {
                            mLoading.setFailed(getResources().getString(R.string.network_error__data_format));
                            VolleyManager.getInstance().cancelAll(IntentionFragment.this);
                        } else {
                            mIntentionResponse = response;
                            checkAllDataReady();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A BaseRequest.FailError does not fail the round. An empty
                        // IntentionResponse fills the slot so rendering can proceed, and
                        // renderIntention then uses defaults if CommonUtils.isInvalid rejects it.
                        // Any other error stops the round like the other loads.
                        if (error instanceof BaseRequest.FailError) {
                            mIntentionResponse = new IntentionResponse();
                            checkAllDataReady();
                        } else {
                            mLoading.setFailed(new NetworkErrorHandler(getActivity()).getErrorMessage(error));
                            VolleyManager.getInstance().cancelAll(IntentionFragment.this);
                        }
                    }
                }));
    }

    /**
     * Gives every item in the grid a toggle-on-click listener. A click on select-all pushes its
     * new state to all other items. A click on any other item recomputes the select-all state.
     * Called after each render, replacing earlier listeners.
     */
    private void setClickListeners(final GridLayout layout) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final CheckView v = (CheckView) layout.getChildAt(i);
            if (SELECT_ALL_TAG.equals(v.getTag())) {
                v.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onUnShiveringClick(View view) {
                        // The view toggles itself first, so selectAll receives the state after the
                        // click.
                        v.setChecked(!v.getChecked());
                        selectAll(layout, v.getChecked());
                    }
                });
            } else {
                v.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onUnShiveringClick(View view) {
                        v.setChecked(!v.getChecked());
                        adjustSelectAllStatus(layout);
                    }
                });
            }
        }
    }

    /**
     * Sets the select-all item to the AND of the items before it in child order, so it must come
     * after every item it summarises. For example, items on, off, on followed by select-all give
     * false. A select-all placed first would always be set true.
     */
    final void adjustSelectAllStatus(final GridLayout layout) {
        int childCount = layout.getChildCount();
        boolean selectAll = true;
        for (int i = 0; i < childCount; i++) {
            CheckView v = (CheckView) layout.getChildAt(i);
            if (SELECT_ALL_TAG.equals(v.getTag())) {
                v.setChecked(selectAll);
            } else {
                selectAll = selectAll && v.getChecked();
            }
        }
    }

    /**
     * Only regular items are changed; the select-all item already carries the new state from its
     * own click.
     */
    final void selectAll(final GridLayout layout, final boolean isChecked) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckView v = (CheckView) layout.getChildAt(i);
            if (!SELECT_ALL_TAG.equals(v.getTag())) {
                v.setChecked(isChecked);
            }
        }
    }

    /**
     * Requires all three response fields to be non-null, which checkAllDataReady ensures. The type
     * and district grids are rebuilt from scratch. The weekday grid keeps its existing children
     * and only has their tags and states set. With no usable saved preference, every item starts
     * checked.
     */
    private void renderIntention() {
        boolean hasIntention = !CommonUtils.isInvalid(mIntentionResponse);
        // workPreference is read before validity is known, but it is only dereferenced inside the
        // hasIntention branches.
        IntentionResponse.WorkPreference workPreference = mIntentionResponse.workPreference;

        mRecruitmentTypesContainer.removeAllViews();
        boolean selectAll = true;
        for (RecruitmentType type : mGetRecruitmentTypesResponse.typeList) {
            boolean checked = true;
            if (hasIntention) {
                // Saved types are matched by code, while the label shows the name.
                checked = workPreference.types.contains(type.code);
            }
            selectAll = selectAll && checked;
            mRecruitmentTypesContainer.addView(generateCheckView(checked, type.name, type.code));
        }
        // Select-all is appended last, as adjustSelectAllStatus requires. It starts checked only
        // if every type is checked, and an empty type list leaves it checked.
        mRecruitmentTypesContainer.addView(generateCheckView(selectAll, "全选", SELECT_ALL_TAG));
        setClickListeners(mRecruitmentTypesContainer);

        mDistrictsContainer.removeAllViews();
        List<String> districts = null;
        if (hasIntention) {
           // Uses the first saved location whose city equals the default city string; other cities
           // are ignored. If none matches, districts stays null and every district renders
           // unchecked.
           for (IntentionResponse.Location location : workPreference.locations) {
               if (getResources().getString(R.string.default_city).equals(location.city)) {
                   districts = location.districts;
                   break;
               }
           }
        }
        selectAll = true;
        for (District district : mGetDistrictGroupsResponse.districts) {
            boolean checked = true;
            if (hasIntention) {
                checked = districts != null && districts.contains(district.name);
            }
            selectAll = selectAll && checked;
            // Districts use their name as both label and tag, so saved districts are matched and
            // sent by name.
            mDistrictsContainer.addView(generateCheckView(checked, district.name, district.name));
        }
        mDistrictsContainer.addView(generateCheckView(selectAll, "全选", SELECT_ALL_TAG));
        setClickListeners(mDistrictsContainer);

        int childCount = mWeekdaysContainer.getChildCount();
        selectAll = true;
        for (int i = 0; i < childCount; i++) {
            CheckView c = (CheckView) mWeekdaysContainer.getChildAt(i);
            // Weekday items are recognised by their label. The label "全选" marks the select-all
            // item, and any other label is converted through Weekday.fromLongName; that value's
            // string form becomes the tag, which is both matched against and saved.
            if (!c.getLabel().equals("全选")) {
                String t = Weekday.fromLongName(c.getLabel()).toString();
                c.setTag(t);

                boolean checked = true;
                if (hasIntention) {
                    checked = workPreference.weekdays.contains(t);
                }
                selectAll = selectAll && checked;

                c.setChecked(checked);
            } else {
                c.setTag(SELECT_ALL_TAG);
                c.setChecked(selectAll);
            }
        }
        setClickListeners(mWeekdaysContainer);

        // Without a saved preference, pay is set to 8 and the three flag views keep whatever state
        // they already had.
        if (hasIntention) {
            mHourlyPay.setText(String.valueOf(workPreference.hourlyPay));

            mAutoRecruit.setChecked("Y".equals(workPreference.autoRecruit));
            mPrepay.setChecked("Y".equals(workPreference.prepay));
            mAcceptJobPush.setChecked("Y".equals(workPreference.acceptJobPush));

        } else {
            mHourlyPay.setText(String.valueOf(8));
        }
   }

    private CheckView generateCheckView(boolean checked, String label, String tag) {
        // Each item is a new CheckView; its tag carries the value that saveIntention and the
        // select-all logic read back.
        CheckView checkView = new CheckView(getActivity());
        checkView.setChecked(checked);
        checkView.setLabel(label);
        checkView.setTag(tag);
        checkView.setLayoutParams(generateCheckViewLayouParams());
        return checkView;
    }

    /**
     * The column spec carries weight 1f, so items in a row share the grid's width evenly. The
     * margins come from dimension resources.
     */
    private GridLayout.LayoutParams generateCheckViewLayouParams () {
        GridLayout.Spec spec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        GridLayout.LayoutParams params =
                new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), spec);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.intention_fragment_margin_left);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.intention_fragment_check_item_margin_bottom);
        return params;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page "intention" is timed while the
        // fragment is resumed.
        MobclickAgent.onPageStart("intention");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("intention");
    }
}
