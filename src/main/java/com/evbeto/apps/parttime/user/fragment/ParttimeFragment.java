/*
 * Shows a filterable, paged list of recruitments, loaded in a fixed order: job types first, then
 * district groups, then page one of the filtered list. Each call to refresh runs handleMessage,
 * which takes only the first step still missing, and each successful step calls refresh again, so
 * the chain advances one request at a time. The two cached responses are shared state: they gate
 * the chain, and the type list also goes to every new adapter. Pull-to-refresh, filter changes,
 * login and logout events, and the error retry all re-enter refresh. Later pages use loadMore,
 * which reuses the filter values captured when page one loaded.
 */
package com.evbeto.apps.parttime.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.adapter.RecruitmentsAdapter;
import com.evbeto.apps.parttime.user.core.App;
import com.evbeto.apps.parttime.user.core.BaseFragment;
import com.evbeto.apps.parttime.user.events.ApplyJobEvent;
import com.evbeto.apps.parttime.user.events.CancelApplyJobEvent;
import com.evbeto.apps.parttime.user.events.LoginEvent;
import com.evbeto.apps.parttime.user.events.LogoutEvent;
import com.evbeto.apps.parttime.user.model.common.SettlePeriod;
import com.evbeto.apps.parttime.user.model.domain.RecruitmentFilter;
import com.evbeto.apps.parttime.user.model.response.GetByFilterResponse;
import com.evbeto.apps.parttime.user.model.response.GetDistrictGroupsResponse;
import com.evbeto.apps.parttime.user.model.response.GetRecruitmentTypesResponse;
import com.evbeto.apps.parttime.user.network.GetByFilterRequest;
import com.evbeto.apps.parttime.user.network.GetDistrictGroupsRequest;
import com.evbeto.apps.parttime.user.network.GetRecruitmentTypesRequest;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.evbeto.apps.parttime.user.util.NetworkErrorHandler;
import com.evbeto.apps.parttime.user.view.ConditionSpinner;
import com.evbeto.apps.parttime.user.view.LoadingFooterView;
import com.evbeto.apps.parttime.user.view.LoadingView;
import com.evbeto.apps.parttime.user.view.PageListView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 兼职Fragment.负责处理返回结果页面跳转，列表分页控制
 */
public class ParttimeFragment extends BaseFragment implements Handler.Callback {
    /**
     * The only message code handleMessage acts on; any other value goes to the empty default and
     * still returns true.
     */
    private static final int START_LOAD = 0;


    /**
     * These fields are assigned by the view binder's bind call, so they cannot be private.
     */
    @Bind(R.id.recruit_list) PageListView mListView;
    @Bind(R.id.condition_spinner) ConditionSpinner mConditionSpinner;
    @Bind(R.id.loading) LoadingView mLoading;
    @Bind(R.id.swipe_container) SwipeRefreshLayout mContainer;

    /**
     * Null until the first valid response arrives, and kept after that, so later refreshes skip
     * straight to the list request.
     */
    GetRecruitmentTypesResponse getRecruitmentTypesResponse;
    GetDistrictGroupsResponse getDistrictGroupsResponse;

    private static final boolean DEBUG = false;

    public static ParttimeFragment newInstance() {
        return new ParttimeFragment();
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_parttime, group, false);
        ButterKnife.bind(this, v);

        EventBus.getDefault().register(this);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner stays hidden until both types and districts are cached; handleMessage makes
        // it visible.
        mConditionSpinner.setVisibility(View.GONE);
        mLoading.setState(LoadingView.STATE_LOADING);

        refresh();

        // A filter change shows the full loading view before reloading; handleMessage reads the
        // new selections from the spinner.
        mConditionSpinner.setFilterDataChangeListener(new ConditionSpinner.FilterDataChangeListener() {
            @Override
            public void onFilterDataChangeListener(ConditionSpinner spinner) {
                mLoading.setState(LoadingView.STATE_LOADING);
                refresh();
            }
        });

        mContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refresh runs synchronously into handleMessage, so once both caches are set, the
                // list request is built from the selections made before reset is called.
                refresh();
                mConditionSpinner.reset();
            }
        });
        mContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The adapter is null until the first non-empty list loads, so marks for events received
     * earlier are dropped.
     */
    public void onEvent(ApplyJobEvent event) {
        RecruitmentsAdapter ra = mListView.getRecruitmentsAdapter();
        if (ra != null) {
            ra.markApplied(event.getRecruitmentId());
        }
    }

    public void onEvent(CancelApplyJobEvent event) {
        RecruitmentsAdapter ra = mListView.getRecruitmentsAdapter();
        if (ra != null) {
            ra.unmarkApplied(event.getRecruitmentId());
        }
    }

    /**
     * The chain restarts, but cached types and districts are reused, so after the first load only
     * the list request is sent.
     */
    public void onEvent(LoginEvent event) {
        refresh();
    }

    public void onEvent(LogoutEvent event) {
        refresh();
    }


    /**
     * On a valid response, the type names are copied in typeList order and handed to the spinner,
     * and refresh moves on to the district step. On an invalid response or a network error, the
     * blocking error view is shown with a retry button.
     */
    private void initWorkType(){
        addNetworkRequest(new GetRecruitmentTypesRequest(
                new Response.Listener<GetRecruitmentTypesResponse>() {
                    @Override
                    public void onResponse(GetRecruitmentTypesResponse response) {
                        if(CommonUtils.isInvalid(response)){
                            fail(true, "\u5c97\u4f4d\u4fe1\u606f\u52a0\u8f7d\u5931\u8d25:\u6211\u4eec\u6b63\u5728\u4fee\u590d\uff5e");
                            return;
                        }

                        getRecruitmentTypesResponse = response;
                        // The array index matches the typeList index, e.g. three types give
                        // names[0..2] in the same order.
                        String[] types = new String[response.typeList.size()];
                        for(int i=0;i<types.length;i++){
                            types[i] = response.typeList.get(i).name;
                        }

                        mConditionSpinner.setWorkTypes(types);
                        refresh();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fail(true,new NetworkErrorHandler(getActivity()).getErrorMessage(error));
                    }
                }));
    }

    /**
     * Same pattern as initWorkType, for district groups; success advances the chain to the list
     * request.
     */
    private void initDistrictCollection(){
        addNetworkRequest(new GetDistrictGroupsRequest(
                new Response.Listener<GetDistrictGroupsResponse>() {
                    @Override
                    public void onResponse(GetDistrictGroupsResponse response) {
                        if(CommonUtils.isInvalid(response)){
                            fail(true,"\u5730\u533a\u4fe1\u606f\u52a0\u8f7d\u5931\u8d25:\u6211\u4eec\u6b63\u5728\u62fc\u547d\u4fee\u590d\uff5e");
                            return;
                        }

                        getDistrictGroupsResponse = response;
                        String[] districts = new String[response.districts.size()];

                        for(int i=0;i<districts.length;i++){
                            districts[i] = response.districts.get(i).name;
                        }

                        mConditionSpinner.setDistricts(districts);
                        refresh();
                    }
                },new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fail(true, new NetworkErrorHandler(getActivity()).getErrorMessage(error));
                    }
                }));
    }

    /**
     * 拉取列表，初始化分页信息
     * @param city 市
     * @param group  集团
     * @param type  工作类型
     * @param district  地区
     * @param settle  结算方式
     */
    private void setFilter(final String city, final String group, final String type, final String district, final String settle){
        // The request always starts at page "1"; handleMessage passes an empty group.
        RecruitmentFilter rf = new RecruitmentFilter(city)
                .group(group).type(type).district(district).settle(settle)
                .page("1");

        addNetworkRequest(new GetByFilterRequest(rf.toParams(),
                new Response.Listener<GetByFilterResponse>() {
                    @Override
                    public void onResponse(GetByFilterResponse response) {
                        //拉取数据异常
                        if(CommonUtils.isInvalid(response) || response.recruitments.size() ==0){
                            mContainer.setRefreshing(false);
                            mLoading.setState(LoadingView.STATE_LOADING);
                            mLoading.setState(LoadingView.STATE_END);
                            return;
                        }

                        // getRecruitmentTypesResponse is set here, because handleMessage only
                        // calls setFilter after the type step has succeeded.
                        mListView.setAdapter(new RecruitmentsAdapter(
                                response.recruitments,
                                getRecruitmentTypesResponse.typeList));
                        // The listener captures this call's filter arguments, so every later page
                        // PageListView asks for uses the same filter as page one.
                        mListView.setLoadMore(new PageListView.LoadMoreListener() {
                            @Override
                            public void doLoadMore(int page) {
                                loadMore(city, group, type, district, settle, page);
                            }

                            @Override
                            public void doLoadEnd() {
                                mListView.footerView.setState(LoadingFooterView.STATE_END);
                            }
                        });

                        success();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fail(true,new NetworkErrorHandler(getActivity()).getErrorMessage(error));
                    }
                }));
    }

    /**
     * Fetches one further page and appends it. On error, the footer shows the message, and its
     * retry re-requests the same page with the same filter.
     */
    final void loadMore(final String city, final String group, final String type, final String district, final String settle, final Integer page) {
        addNetworkRequest(new GetByFilterRequest(
                new RecruitmentFilter(city)
                        .group(group).type(type).district(district).settle(settle).page(page.toString())
                        .toParams(),
                new Response.Listener<GetByFilterResponse>() {
                    @Override
                    public void onResponse(GetByFilterResponse response) {
                        mListView.appendRecruitments(response.recruitments);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The retry listener is installed before setFailed, so it is in place when the
                // footer shows the failure.
                mListView.footerView.setOnRetryListener(new LoadingFooterView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        mListView.footerView.setState(LoadingFooterView.STATE_LOADING);
                        loadMore(city, group, type, district, settle, page);
                    }
                });
                mListView.footerView.setFailed(new NetworkErrorHandler(getActivity()).getErrorMessage(error));
            }
        }));
    }

    /**
     * Stops the swipe indicator, switches the loading view to STATE_NONE and enables paging for the
     * new list.
     */
    final void success() {
        mContainer.setRefreshing(false);
        mLoading.setState(LoadingView.STATE_NONE);
        mListView.setLoadingEnabled(true);
    }

    /**
     * 失败时界面处理
     * @param isInError 是否是阻断失败，如果是，界面需要显示错误界面，否则只是做一个提示
     * @param err 提示文字
     */
    final void fail(boolean isInError, String err) {

        if(isInError){
            mLoading.setOnRetryListener(new LoadingView.OnRetryListener() {
                @Override
                public void onRetry() {
                    mLoading.setState(LoadingView.STATE_LOADING);
                    refresh();
                }
            });
            mLoading.setFailed(err);
        }else{
            Toast.makeText(App.getInstance(), err, Toast.LENGTH_SHORT).show();
        }

        // The swipe indicator is stopped in both branches.
        mContainer.setRefreshing(false);
    }

    /**
     * handleMessage is called directly rather than through a Handler queue, so the chain step runs
     * immediately on the calling thread.
     */
    final void refresh() {
        handleMessage(Message.obtain(null, START_LOAD));
    }


    @Override
    public boolean handleMessage(Message msg) {

        // For example, the first refresh requests types. Its success calls refresh again, which
        // requests districts; that success calls refresh once more, which finally shows the
        // spinner and requests page one.
        switch (msg.what) {
            case START_LOAD:
                // A cached response whose validate() returns null counts as missing and is
                // requested again.
                if(getRecruitmentTypesResponse == null || getRecruitmentTypesResponse.validate()==null){
                    initWorkType();
                    return true;
                }

                if(getDistrictGroupsResponse == null || getDistrictGroupsResponse.validate()==null){
                    initDistrictCollection();
                    return true;
                }

                mConditionSpinner.setVisibility(View.VISIBLE);

                // The selected type is turned into a code through the cached type response, and
                // the settle selection is mapped through SettlePeriod.nameOf; the district is
                // passed through as the spinner returns it.
                String type = getRecruitmentTypesResponse.getCode(mConditionSpinner.getType());

                String district = mConditionSpinner.getDistrict();
                String settle = SettlePeriod.nameOf(mConditionSpinner.getSettle());
                // The city always comes from a string resource rather than from the spinner.
                String city = getString(R.string.default_city);
                String group = "";

                setFilter(city, group, type, district, settle);
            // Execution falls through into the empty default and then returns true.
            default:
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts and ends under the same name, paired with onResume and onPause.
        MobclickAgent.onPageStart("parttime");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("parttime");
    }

}
