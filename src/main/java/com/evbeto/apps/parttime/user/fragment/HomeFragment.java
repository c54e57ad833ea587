/*
 * Drives the home screen, a list under a HomeHeaderView that getData fills from up to four
 * requests issued together: the offer summary (only with a logged-in user), recruitment types
 * (local cache first), recommended recruitments and ad info. Each success stores its response in a
 * field and calls tryToRenderAllData, which binds the header and installs the real adapter once
 * every needed field is set. A failure puts the loading view in its failed state, and its retry
 * repeats getData. While the view exists the fragment listens on EventBus, reloading on login or
 * logout and reloading or patching the list when an application is made or cancelled.
 */
package com.evbeto.apps.parttime.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.adapter.PlaceholderListAdapter;
import com.evbeto.apps.parttime.user.adapter.RecruitmentsAdapter;
import com.evbeto.apps.parttime.user.core.BaseFragment;
import com.evbeto.apps.parttime.user.database.UserDB;
import com.evbeto.apps.parttime.user.events.ApplyJobEvent;
import com.evbeto.apps.parttime.user.events.CancelApplyJobEvent;
import com.evbeto.apps.parttime.user.events.LoginEvent;
import com.evbeto.apps.parttime.user.events.LogoutEvent;
import com.evbeto.apps.parttime.user.model.response.AdinfoResponse;
import com.evbeto.apps.parttime.user.model.response.GetRecommendRecruitmentsResponse;
import com.evbeto.apps.parttime.user.model.response.GetRecruitmentTypesResponse;
import com.evbeto.apps.parttime.user.model.response.OfferSummaryResponse;
import com.evbeto.apps.parttime.user.network.AdinfoRequest;
import com.evbeto.apps.parttime.user.network.GetRecommendRecruitmentsRequest;
import com.evbeto.apps.parttime.user.network.GetRecruitmentTypesRequest;
import com.evbeto.apps.parttime.user.network.OfferSummaryRequest;
import com.evbeto.apps.parttime.user.network.VolleyManager;
import com.evbeto.apps.parttime.user.util.CommonUtils;
import com.evbeto.apps.parttime.user.util.GsonHelper;
import com.evbeto.apps.parttime.user.util.LoginManager;
import com.evbeto.apps.parttime.user.util.NetworkErrorHandler;
import com.evbeto.apps.parttime.user.view.HomeHeaderView;
import com.evbeto.apps.parttime.user.view.LoadingView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class HomeFragment extends BaseFragment
{
    /**
     * Both views are assigned by ButterKnife.bind in onCreateView and must exist before getData
     * runs, since it uses mLoading at once.
     */
    @Bind(R.id.list)
    ListView mList;
    @Bind(R.id.loading)
    LoadingView mLoading;

    /**
     * Created in onCreateView. Its info visibility, set by getData from the login state, tells
     * tryToRenderAllData whether to wait for the offer summary.
     */
    HomeHeaderView mHeaderView;
    /**
     * Response slots for the current load round, where null means not yet received. getData clears
     * all four and each success callback fills one.
     */
    OfferSummaryResponse mOfferSummaryResponse;
    GetRecruitmentTypesResponse mGetRecruitmentTypesResponse;
    GetRecommendRecruitmentsResponse mGetRecommendRecruitmentsResponse;
    AdinfoResponse mAdinfoResponse;

    public static HomeFragment newInstance()
    {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        mHeaderView = new HomeHeaderView(getActivity());
        mList.addHeaderView(mHeaderView);
        // Stays in place until every response is in. getRecruitmentsAdapter returns null while it
        // is set, so apply events skip marking rows.
        mList.setAdapter(new PlaceholderListAdapter());

        // Paired with unregister in onDestroyView, so the onEvent handlers only run while mList
        // and mHeaderView exist.
        EventBus.getDefault().register(this);

        mLoading.setOnRetryListener(new LoadingView.OnRetryListener()
        {
            @Override
            public void onRetry()
            {
                getData();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        // The first load happens here, after onCreateView has bound mLoading and created
        // mHeaderView, both of which getData needs.
        getData();
    }

    @Override
    public void onDestroyView()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Starts a fresh load round. The slots are cleared and VolleyManager is asked to cancel
     * requests under this fragment first, so results from a previous round are not combined with
     * this one. Header visibility is set before any request because tryToRenderAllData reads it. A
     * cached recruitment-types result can reach tryToRenderAllData before this method returns.
     */
    final void getData()
    {
        mLoading.setState(LoadingView.STATE_LOADING);

        mOfferSummaryResponse = null;
        mGetRecruitmentTypesResponse = null;
        mGetRecommendRecruitmentsResponse = null;
        mAdinfoResponse = null;

        VolleyManager.getInstance().cancelAll(this);

        // Without a current user no summary is requested and the header info stays hidden, so
        // rendering does not wait for a summary that is never fetched.
        if (LoginManager.getDefault().getCurrentUser() == null)
        {
            mHeaderView.setInfoVisible(false);
        } else
        {
            mHeaderView.setInfoVisible(true);
            getOfferSummary();
        }
        getRecruitmentTypes();
        getRecommendRecruitments();
        getAdinfo();
    }

    /**
     * Called after each arrival. It returns early until types, recommendations and ads are all
     * set, and also the summary when header info is visible. Example: when logged in with ads,
     * types and recommendations already in, it stops at the summary check. When the summary
     * arrives, the next call binds the header, hides loading and installs the adapter.
     */
    final void tryToRenderAllData()
    {
        if (mGetRecruitmentTypesResponse == null ||
                mGetRecommendRecruitmentsResponse == null ||
                mAdinfoResponse == null)
            return;

        if (mHeaderView.isInfoVisible())
        {
            if (mOfferSummaryResponse == null)
                return;

            mHeaderView.bindSummary(mOfferSummaryResponse);
        }

        mHeaderView.bindAds(mAdinfoResponse);

        mLoading.setState(LoadingView.STATE_NONE);

        // Because a header view was added, ListView wraps this adapter in a HeaderViewListAdapter,
        // which getRecruitmentsAdapter unwraps.
        mList.setAdapter(new RecruitmentsAdapter(mGetRecommendRecruitmentsResponse.recruitments,
                mGetRecruitmentTypesResponse.typeList));
    }

    /**
     * Part of a full load. An invalid body or a network error shows the failure and cancels the
     * round's other requests. mOfferSummaryResponse stays null, so the list is not rendered until
     * retry.
     */
    private void getOfferSummary()
    {
        Request request = new OfferSummaryRequest(new Response.Listener<OfferSummaryResponse>()
        {
            @Override
            public void onResponse(OfferSummaryResponse response)
            {
                if (CommonUtils.isInvalid(response))
                {
                    mLoading.setFailed(getResources().getString(R.string.network_error__data_format));
                    VolleyManager.getInstance().cancelAll(HomeFragment.this);
                    return;
                }
                mOfferSummaryResponse = response;
                tryToRenderAllData();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                mLoading.setFailed(new NetworkErrorHandler(getActivity()).getErrorMessage(error));
                VolleyManager.getInstance().cancelAll(HomeFragment.this);
            }
        });
        addNetworkRequest(request);
    }

    /**
     * Refreshes only the header's summary after an apply or cancel on the visible list. Invalid
     * bodies and errors are ignored, and neither the loading view nor the response slots are
     * touched.
     */
    private void onlyUpdateOfferSummary()
    {
        Request request = new OfferSummaryRequest(new Response.Listener<OfferSummaryResponse>()
        {
            @Override
            public void onResponse(OfferSummaryResponse response)
            {
                if (CommonUtils.isInvalid(response))
                    return;

                if (mHeaderView != null)
                    mHeaderView.bindSummary(response);
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
            }
        });
        addNetworkRequest(request);
    }

    /**
     * Reads from the cache first: the JSON saved in UserDB is parsed, and a valid result fills the
     * slot without any request. Otherwise the types are fetched, and parseJson writes the raw body
     * to UserDB so a later load can use the cache.
     */
    private void getRecruitmentTypes()
    {
        String json = UserDB.getInstance().getRecruitmentTypesJson();
        mGetRecruitmentTypesResponse = new GsonHelper().fromJson(json, GetRecruitmentTypesResponse.class);

        if (!CommonUtils.isInvalid(mGetRecruitmentTypesResponse))
        {
            tryToRenderAllData();
            return;
        }

        Request request = new GetRecruitmentTypesRequest(new Response.Listener<GetRecruitmentTypesResponse>()
        {
            @Override
            public void onResponse(GetRecruitmentTypesResponse response)
            {
                if (CommonUtils.isInvalid(response))
                {
                    mLoading.setFailed(getResources().getString(R.string.network_error__data_format));
                    VolleyManager.getInstance().cancelAll(HomeFragment.this);
                    return;
                }
                mGetRecruitmentTypesResponse = response;
                tryToRenderAllData();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                mLoading.setFailed(new NetworkErrorHandler(getActivity()).getErrorMessage(error));
                VolleyManager.getInstance().cancelAll(HomeFragment.this);
            }
        })
        {
            @Override
            protected GetRecruitmentTypesResponse parseJson(String json)
            {
                // Runs while Volley parses the response, before the listener fires. The body is
                // stored as received, and the isInvalid check on the next load decides whether the
                // cached copy is used.
                UserDB.getInstance().setRecruitmentTypesJson(json);
                return super.parseJson(json);
            }
        };
        addNetworkRequest(request);
    }

    private void getRecommendRecruitments()
    {
        Request request = new GetRecommendRecruitmentsRequest(new Response.Listener<GetRecommendRecruitmentsResponse>()
        {
            @Override
            public void onResponse(GetRecommendRecruitmentsResponse response)
            {
                // An invalid body leaves the slot null, so tryToRenderAllData cannot finish this
                // round. The loading view shows a data-format error, and its retry reloads
                // everything.
                if (CommonUtils.isInvalid(response))
                {
                    mLoading.setFailed(getResources().getString(R.string.network_error__data_format));
                    return;
                }
                mGetRecommendRecruitmentsResponse = response;
                tryToRenderAllData();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                mLoading.setFailed(new NetworkErrorHandler(getActivity()).getErrorMessage(error));
                VolleyManager.getInstance().cancelAll(HomeFragment.this);
            }
        });
        addNetworkRequest(request);
    }

    private void getAdinfo()
    {
        Request request = new AdinfoRequest(new Response.Listener<AdinfoResponse>()
        {
            @Override
            public void onResponse(AdinfoResponse response)
            {
                if (CommonUtils.isInvalid(response))
                {
                    mLoading.setFailed(getResources().getString(R.string.network_error__data_format));
                    return;
                }
                mAdinfoResponse = response;
                tryToRenderAllData();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                mLoading.setFailed(new NetworkErrorHandler(getActivity()).getErrorMessage(error));
                VolleyManager.getInstance().cancelAll(HomeFragment.this);
            }
        });
        addNetworkRequest(request);
    }

    /**
     * Login changes whether the summary is shown and fetched, so the whole screen reloads.
     */
    public void onEvent(LoginEvent event)
    {
        getData();
    }

    public void onEvent(LogoutEvent event)
    {
        getData();
    }

    /**
     * The list is patched in place only when this fragment is resumed and MainActivity reports tab
     * index 0; otherwise everything reloads. The && short-circuits, so the MainActivity cast is
     * only evaluated while the fragment is resumed. Example: applying while resumed on tab 0
     * refreshes the summary and marks the row without showing the loading screen.
     */
    public void onEvent(ApplyJobEvent event)
    {
        boolean shouldGetData = !(isResumed() && ((MainActivity) getActivity()).getCurrentTab() == 0);
        if (shouldGetData)
        {
            getData();
        } else
        {
            onlyUpdateOfferSummary();

            // Null while the placeholder adapter is still installed, in which case the row is not
            // marked.
            RecruitmentsAdapter adapter = getRecruitmentsAdapter();
            if (adapter != null)
                adapter.markApplied(event.getRecruitmentId());
        }
    }

    /**
     * Mirrors the apply handler but clears the applied mark instead of setting it.
     */
    public void onEvent(CancelApplyJobEvent event)
    {
        boolean shouldGetData = !(isResumed() && ((MainActivity) getActivity()).getCurrentTab() == 0);
        if (shouldGetData)
        {
            getData();
        } else
        {
            onlyUpdateOfferSummary();

            RecruitmentsAdapter adapter = getRecruitmentsAdapter();
            if (adapter != null)
                adapter.unmarkApplied(event.getRecruitmentId());
        }
    }

    /**
     * Returns the real list adapter from under the header wrapper. It returns null when no adapter
     * is set or the placeholder is still in place.
     */
    @Nullable
    public RecruitmentsAdapter getRecruitmentsAdapter()
    {
        ListAdapter adapter = mList.getAdapter();
        if (adapter == null)
            return null;

        if (adapter instanceof HeaderViewListAdapter)
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();

        if (!(adapter instanceof RecruitmentsAdapter))
            return null;

        return (RecruitmentsAdapter) adapter;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Page timing under the name home starts on resume and ends in onPause, which keeps the
        // two calls paired.
        MobclickAgent.onPageStart("home");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("home");
    }
}
