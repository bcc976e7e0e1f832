/*
 * Keeps four flags that decide both whether a load may start and what the footer shows, and lets a
 * handler bridge the concrete list type. The handler is picked once in the constructor and gets
 * the bottom-reached hook there. setAdapter must run before the footer reflects any state, because
 * footerShown stays false until then.
 */
package com.selrolia.swipeloadview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrolia.swipeloadview.recyclerview.RecyclerViewHandler;

/**
 * Pull-to-refresh on a SwipeRefreshLayout plus load-more on the list inside it (a ListView,
 * ExpandableListView, GridView or RecyclerView). Reaching the bottom, or tapping the footer after
 * an error, calls onLoad while more data is expected; a pull calls onRefresh and expects more
 * data again. The owner reports back with completeRefresh / completeLoadmore, setHasMoreData and
 * setLoadMoreError.
 */
public class SwipeLoadViewHelper<V extends View> {
    private final SwipeRefreshLayout refreshLayout;
    private final V view;
    private final ILoadViewHandler<V, Object> handler;
    private final ILoadViewFactory.ILoadMoreView footer = new ILoadViewFactory.DefaultLoadMoreView();
    private OnRefreshLoadListener listener;
    /**
     * loading blocks repeat onLoad calls until completeLoadmore; failed stops scroll-triggered
     * loads until a footer tap or a refresh clears it.
     */
    private boolean hasMore = true, loading, failed, footerShown;
    private String failMessage;

    @SuppressWarnings("unchecked")
    public SwipeLoadViewHelper(SwipeRefreshLayout refreshLayout, V view) {
        this.refreshLayout = refreshLayout;
        this.view = view;
        // Any view that is not a RecyclerView goes to ListViewHandler, whose methods take an
        // AbsListView.
        handler = view instanceof RecyclerView ? (ILoadViewHandler) new RecyclerViewHandler() : (ILoadViewHandler) new ListViewHandler();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no listener, nothing would ever stop the spinner, so it is stopped at once.
                if (listener == null) {
                    completeRefresh();
                    return;
                }
                // A refresh clears the error and expects more pages again, but leaves loading as
                // it is.
                hasMore = true;
                failed = false;
                updateFooter();
                listener.onRefresh();
            }
        });
        handler.setUpListener(view, new OnScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                if (!failed) {
                    load();
                }
            }
        });
    }

    public void setOnRefreshLoadListener(OnRefreshLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the adapter on the list and puts the load-more footer under it.
     */
    public void setAdapter(Object adapter) {
        footerShown = handler.handleSetAdapter(view, adapter, footer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                failed = false;
                load();
            }
        });
        updateFooter();
    }

    public void setHasMoreData(boolean hasMore) {
        this.hasMore = hasMore;
        updateFooter();
    }

    public void setLoadMoreError(String message) {
        failed = true;
        failMessage = message;
        updateFooter();
    }

    public void completeRefresh() {
        refreshLayout.setRefreshing(false);
    }

    public void completeLoadmore() {
        loading = false;
        updateFooter();
    }

    private void load() {
        // A load never overlaps another load or a running refresh, and it waits for a listener.
        if (listener == null || loading || !hasMore || refreshLayout.isRefreshing()) {
            return;
        }
        // Set before onLoad runs, so a completeLoadmore made inside onLoad still ends with loading
        // false.
        loading = true;
        updateFooter();
        listener.onLoad();
    }

    private void updateFooter() {
        if (!footerShown) {
            return;
        }
        // Priority is loading, then failed, then hasMore. Example: setLoadMoreError during a load
        // keeps the spinner until completeLoadmore, which then shows the message; failed with
        // hasMore false still shows the message.
        if (loading) {
            footer.showLoading();
        } else if (failed) {
            footer.showFail(failMessage);
        } else if (hasMore) {
            footer.showNormal();
        } else {
            footer.showNomore();
        }
    }

    public interface OnRefreshLoadListener {
        void onRefresh();

        void onLoad();
    }

    public interface OnScrollBottomListener {
        void onScrollBottom();
    }

    public interface OnListScrollListener<V> {
        void onScrollStateChanged(V view, int scrollState);

        void onScroll(V view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
