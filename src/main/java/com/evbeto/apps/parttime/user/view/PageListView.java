/*
 * A ListView that pages through recruitments, with a LoadingFooterView as a non-selectable footer
 * and a LoadMoreScrollListener as its scroll listener. currentPage and noMoreData hold the paging
 * state. setAdapter resets it to page 1 when the adapter is a RecruitmentsAdapter.
 * appendRecruitments adds a batch, advances the page, and marks the end when a null or empty batch
 * arrives. LoadMoreListener, set with setLoadMore, is the caller's hook for load requests and the
 * end notice.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.adapter.RecruitmentsAdapter;
import com.evbeto.apps.parttime.user.model.domain.Recruitment;

import java.util.List;

public class PageListView extends ListView {

    private static final boolean DEBUG = false;

    static final int LOAD_MORE_THRESHOLD = 20;

    private static final int PAGE_SIZE = 20;

    public int currentPage;

    public LoadingFooterView footerView;

    LoadMoreListener loadMoreListener;

    /**
     * True while no further page should be requested, either after setLoadingEnabled(false) or
     * after an empty batch.
     */
    boolean noMoreData;

    AbsListView.OnScrollListener scrollListener;

    public PageListView(Context context) {
        super(context);
        init(context);
    }

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.listview_page, null);
        footerView = new LoadingFooterView(context);
        currentPage = 0;
        // Once a footer exists, ListView wraps the adapter in a HeaderViewListAdapter, which
        // getRecruitmentsAdapter unwraps.
        addFooterView(footerView, null, false);
        scrollListener = new LoadMoreScrollListener(this);
        setOnScrollListener(scrollListener);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        setLoadingEnabled(false);//each time set adapter, reset
        super.setAdapter(adapter);
        // Re-enables loading only for a RecruitmentsAdapter; for any other adapter noMoreData
        // stays true from the line above.
        setLoadingEnabled(true);
    }

    public void setLoadingEnabled(boolean enabled) {
        if (!enabled) {
            noMoreData = true;
        } else if (getRecruitmentsAdapter() != null) {
            // Paging restarts at 1, not at the 0 set in init.
            currentPage = 1;
            noMoreData = false;
        }
    }

    @Nullable
    public RecruitmentsAdapter getRecruitmentsAdapter() {
        ListAdapter adapter = super.getAdapter();
        if (adapter == null) {
            return null;
        }
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof RecruitmentsAdapter) {
            return (RecruitmentsAdapter) adapter;
        } else {
            return null;
        }
    }

    /**
     * append recruitments, and change state
     */
    public void appendRecruitments(List<Recruitment> recruitments) {
        // The page counter and footer change only when a RecruitmentsAdapter is attached; the end
        // check below runs either way.
        if (getRecruitmentsAdapter() != null) {
            getRecruitmentsAdapter().addRecruitments(recruitments);
            currentPage++;
            footerView.setState(LoadingFooterView.STATE_NONE);
        }
        // A null or empty batch ends paging and tells the listener; any non-empty batch reopens
        // paging.
        if (recruitments == null || recruitments.size() == 0) {
            noMoreData = true;
            if (loadMoreListener != null) {
                loadMoreListener.doLoadEnd();
            }
        } else {
            noMoreData = false;
        }
    }

    public void setLoadMore(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public interface LoadMoreListener {
        void doLoadMore(int currentPage);
        void doLoadEnd();
    }
}
