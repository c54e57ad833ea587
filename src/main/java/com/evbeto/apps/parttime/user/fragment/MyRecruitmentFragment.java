/*
 * Shows the user's offers for one OfferStatus as a paged list, with pull-to-refresh and a
 * full-screen loading panel. Every load goes through refresh and then handleMessage. If the
 * recruitment types that MyParttimeActivity holds in a static field are missing, reloadType
 * fetches and stores them and then calls refresh again. Otherwise loadList fetches page 1, and
 * bindAdapter filters the offers by status into a new adapter with a load-more listener that calls
 * loadMore for later pages. success and fail settle the swipe spinner and the panel, and hasData
 * decides whether a failure gets the panel or a toast. EventBus delivery is limited to the time
 * the view exists, between onCreateView and onDestroyView.
 */
package com.evbeto.apps.parttime.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.activity.MyParttimeActivity;
import com.evbeto.apps.parttime.user.adapter.MyParttimeAdapter;
import com.evbeto.apps.parttime.user.core.App;
import com.evbeto.apps.parttime.user.core.BaseFragment;
import com.evbeto.apps.parttime.user.events.ApplyJobEvent;
import com.evbeto.apps.parttime.user.events.CancelApplyJobEvent;
import com.evbeto.apps.parttime.user.model.common.OfferStatus;
import com.evbeto.apps.parttime.user.model.domain.MyOffer;
import com.evbeto.apps.parttime.user.model.domain.Recruitment;
import com.evbeto.apps.parttime.user.model.response.GetMyOfferListResponse;
import com.evbeto.apps.parttime.user.model.response.GetRecruitmentTypesResponse;
import com.evbeto.apps.parttime.user.network.GetMyOfferListRequest;
import com.evbeto.apps.parttime.user.network.GetRecruitmentTypesRequest;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.evbeto.apps.parttime.user.util.NetworkErrorHandler;
import com.evbeto.apps.parttime.user.view.LoadingFooterView;
import com.evbeto.apps.parttime.user.view.LoadingView;
import com.evbeto.apps.parttime.user.view.PageListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyRecruitmentFragment extends BaseFragment implements Handler.Callback {

    /**
     * This is the only message code handled; refresh passes it straight to handleMessage on the
     * calling thread rather than through a Handler.
     */
    private static final int START_LOAD = 0;
    @Bind(R.id.my_parttime_list) PageListView mListView;
    @Bind(R.id.loading_layout) LoadingView mLoadingView;

    @Bind(R.id.swipe_container) SwipeRefreshLayout container_layout;
    /**
     * Holds the last response that loadList accepted; it is assigned before bindAdapter runs,
     * which checks that it is set and valid.
     */
    GetMyOfferListResponse mGetMyOfferListResponse;

    /**
     * Set through newInstance or mode and restored in onCreate. It is both the request parameter
     * and the filter applied to each offer, and onSaveInstanceState calls name() on it, so it must
     * be set before the fragment is saved.
     */
    OfferStatus status;

    /**
     * Becomes true only after a first list is bound; from then on, list load errors show a toast
     * instead of the retry panel.
     */
    boolean hasData = false;

    public final static MyRecruitmentFragment newInstance(OfferStatus status) {
        return new MyRecruitmentFragment().mode(status);
    }

    public MyRecruitmentFragment mode(OfferStatus status) {
        this.status = status;
        return this;
    }

    /**
     * Status is stored by enum name and restored with valueOf in onCreate, which runs before the
     * fragment can be saved again even when it has no view. hasData survives recreation so that
     * later load errors still show a toast instead of the full-screen failure.
     */
    @Override public void onSaveInstanceState(Bundle bundle) {
        bundle.putString("status", status.name());
        bundle.putBoolean("hasData", hasData);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null, and status keeps the value given through mode.
        if(savedInstanceState != null) {
            status = OfferStatus.valueOf(savedInstanceState.getString("status"));
            hasData = savedInstanceState.getBoolean("hasData");
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_parttime, container, false);
        ButterKnife.bind(this, view);
        // Registration happens after the views are bound and is undone in onDestroyView, so the
        // event handlers below only touch mListView and mLoadingView while they exist.
        EventBus.getDefault().register(this);

        // The panel shows loading only for the first load; a swipe refresh calls refresh directly
        // and relies on the swipe spinner instead.
        mLoadingView.setState(LoadingView.STATE_LOADING);
        refresh();

        container_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        container_layout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Updates the matching row in place without reloading. The adapter is null until a list has
     * been bound.
     */
    public void onEvent(CancelApplyJobEvent event) {
        MyParttimeAdapter mMyParttimeAdapter = (MyParttimeAdapter)mListView.getRecruitmentsAdapter();
        if (mMyParttimeAdapter != null) {
            mMyParttimeAdapter.unmarkApplied(event.getRecruitmentId());
        }
    }

    /**
     * A new application can change which offers belong to this status, so the whole list is
     * reloaded behind the loading panel.
     */
    public void onEvent(ApplyJobEvent event) {
        mLoadingView.setState(LoadingView.STATE_LOADING);
        refresh();
    }

    /**
     * After a valid response it stores the types in MyParttimeActivity's static field and calls
     * refresh, which now goes on to loadList because the field is set. Every failure here uses the
     * retryable panel.
     */
    private void reloadType() {
        addNetworkRequest(new GetRecruitmentTypesRequest(new Response.Listener<GetRecruitmentTypesResponse>() {
            @Override
            public void onResponse(GetRecruitmentTypesResponse mGetRecruitmentTypesResponse) {
                if (CommonUtils.isInvalid(mGetRecruitmentTypesResponse)) {
                    fail(true, "加载工作类型信息失败，我们正在努力维护～");
                } else {
                    MyParttimeActivity.mGetRecruitmentTypesResponse = mGetRecruitmentTypesResponse;
                    refresh();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                fail(true, new NetworkErrorHandler(getActivity()).getErrorMessage(volleyError));
            }
        }));
    }

    private void loadList() {
        // Always requests page 1, so each call rebuilds the list from the start.
        addNetworkRequest(new GetMyOfferListRequest(status, 1, new Response.Listener<GetMyOfferListResponse>() {
            @Override
            public void onResponse(GetMyOfferListResponse getMyOfferListResponse) {
                // An invalid response or zero offers shows the end state on the panel and leaves
                // any adapter already set on the list unchanged.
                if (CommonUtils.isInvalid(getMyOfferListResponse) || (getMyOfferListResponse.validate().offers.size() == 0)) {
                    mLoadingView.setState(LoadingView.STATE_END);
                    container_layout.setRefreshing(false);
                    return;
                }
                mGetMyOfferListResponse = getMyOfferListResponse;
                // The types are checked again because bindAdapter reads typeList from them.
                if (MyParttimeActivity.mGetRecruitmentTypesResponse == null) {
                    fail(true, "岗位类型信息加载失败,请重试～");
                } else {
                    bindAdapter(getMyOfferListResponse);
                    success();
                    hasData = true;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Before the first successful bind, !hasData is true and the retry panel appears;
                // afterwards the rows stay and only a toast is shown.
                fail(!hasData, new NetworkErrorHandler(getActivity()).getErrorMessage(volleyError));
            }
        }));
    }

    /**
     * page comes from PageListView's load-more listener. The response is filtered by status and
     * appended to the list. On error the footer shows the message, and its retry calls loadMore
     * again with the same page.
     */
    final void loadMore(final int page) {
        addNetworkRequest(new GetMyOfferListRequest(status, page, new Response.Listener<GetMyOfferListResponse>() {
            @Override
            public void onResponse(GetMyOfferListResponse getMyOfferListResponse) {
                List<Recruitment> list = filterRecruitment(status, getMyOfferListResponse.offers);
                mListView.appendRecruitments(list);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mListView.footerView.setOnRetryListener(new LoadingFooterView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        mListView.footerView.setState(LoadingFooterView.STATE_LOADING);
                        loadMore(page);
                    }
                });
                mListView.footerView.setFailed(new NetworkErrorHandler(getActivity()).getErrorMessage(volleyError));
            }
        }));
    }

    /**
     * Ends both the swipe spinner and the loading panel after a list is bound.
     */
    final void success() {
        container_layout.setRefreshing(false);
        mLoadingView.setState(LoadingView.STATE_NONE);
    }

    /**
     * If retryable, the full-screen panel with retry is shown. Otherwise the rows stay in view and
     * only a toast appears, through the App instance instead of getActivity().
     */
    final void fail(boolean retryable, String message) {
        if (retryable) {
            mLoadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
                @Override
                public void onRetry() {
                    mLoadingView.setState(LoadingView.STATE_LOADING);
                    refresh();
                }
            });
            container_layout.setRefreshing(false);
            mLoadingView.setFailed(message);
        } else {
            container_layout.setRefreshing(false);
            mLoadingView.setState(LoadingView.STATE_NONE);
            Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Message.obtain with a null handler only carries the START_LOAD code into handleMessage.
     */
    final void refresh() {
        handleMessage(Message.obtain(null, START_LOAD));
    }

    // Loads the recruitment types first when they are missing, otherwise the offer list
    @Override public boolean handleMessage(Message msg) {
        switch (msg.what){
            case START_LOAD:
                if (MyParttimeActivity.mGetRecruitmentTypesResponse == null) {
                    Log.e("Volley", "Null Type");
                    reloadType();
                } else {
                    loadList();
                }
        }
        // Returns true for any code; only START_LOAD triggers a load.
        return true;
    }

    /**
     * Keeps the recruitment of each offer whose status string equals status.name() and skips
     * offers whose validate() returns null. For example, offers [A matching, B with another
     * status, C invalid] give [A.recruitment]. A null offers list gives an empty list.
     */
    final List<Recruitment> filterRecruitment(OfferStatus status, List<MyOffer> offers) {
        List<Recruitment> list;
        if (offers == null) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>();
            for (MyOffer offer : offers) {
                if (offer.validate() == null) {
                    continue;
                }
                if (offer.status.equals(status.name())) {
                    list.add(offer.validate().recruitment);
                }
            }
        }
        return list;
    }

    /**
     * Each call builds a new MyParttimeAdapter that replaces the list's adapter, but only when the
     * filtered list is non-empty and mGetMyOfferListResponse is set and valid; otherwise the list
     * keeps its current adapter.
     */
    final void bindAdapter(GetMyOfferListResponse response) {
        List<Recruitment> list = filterRecruitment(status, response.offers);

        if (list.size() != 0 && (mGetMyOfferListResponse != null) && !(CommonUtils.isInvalid(mGetMyOfferListResponse))) {

            MyParttimeAdapter adapter = new MyParttimeAdapter(list,
                    MyParttimeActivity.mGetRecruitmentTypesResponse.typeList, status);
            mListView.setAdapter(adapter);
            // Both a successful and a failed cancel reload the whole list behind the loading
            // panel.
            adapter.setCancelListener(new MyParttimeAdapter.CancelListener() {
                @Override
                public void onCancelOffer() {
                }

                @Override
                public void cancelSuccessful(Recruitment recruitment) {
                    mLoadingView.setState(LoadingView.STATE_LOADING);
                    refresh();
                }

                @Override
                public void cancelFail(String message) {
                    mLoadingView.setState(LoadingView.STATE_LOADING);
                    refresh();
                }
            });

            // When the adapter reports that it has no rows left, the panel is moved to its end
            // state.
            if (mListView.getRecruitmentsAdapter() != null) {
                ((MyParttimeAdapter) mListView.getRecruitmentsAdapter()).setEmptyStateListener(new MyParttimeAdapter.EmptyStateListener() {
                    @Override
                    public void OnEmptyState() {
                        mLoadingView.setState(LoadingView.STATE_LOADING);
                        mLoadingView.setState(LoadingView.STATE_END);
                    }
                });
            }
            // doLoadMore passes the page number from PageListView to loadMore, and doLoadEnd marks
            // the footer as having no more pages.
            mListView.setLoadMore(new PageListView.LoadMoreListener() {
                @Override
                public void doLoadMore(int page) {
                    loadMore(page);
                }

                @Override
                public void doLoadEnd() {
                    mListView.footerView.setState(LoadingFooterView.STATE_END);
                }
            });
        }
    }
}
