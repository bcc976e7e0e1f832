/*
 * Hands the load-more footer to an HFAdapter, installs the adapter, and reports reaching the
 * bottom from RecyclerView scroll callbacks, while forwarding scroll data to an optional listener.
 */
package com.selrolia.swipeloadview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrolia.swipeloadview.ILoadViewFactory;
import com.selrolia.swipeloadview.ILoadViewHandler;
import com.selrolia.swipeloadview.SwipeLoadViewHelper;

/**
 * Load-more for RecyclerView. The footer is shown when the adapter is an HFAdapter;
 * handleSetAdapter returns whether it was.
 */
public class RecyclerViewHandler implements ILoadViewHandler<RecyclerView, RecyclerView.Adapter> {
    private SwipeLoadViewHelper.OnListScrollListener<RecyclerView> scrollListener;

    @Override
    public boolean handleSetAdapter(RecyclerView view, RecyclerView.Adapter adapter, ILoadViewFactory.ILoadMoreView footerView, View.OnClickListener footerClickListener) {
        boolean footer = adapter instanceof HFAdapter && footerView != null;
        if (footer) {
            ((HFAdapter) adapter).setFooterView(footerView.init(view, footerClickListener));
        }
        view.setAdapter(adapter);
        return footer;
    }

    @Override
    public void setUpListener(RecyclerView view, final SwipeLoadViewHelper.OnScrollBottomListener listener) {
        // addOnScrollListener adds to any other listeners instead of replacing them.
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(rv, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                // With no layout manager or no attached children, there is nothing to measure and
                // no bottom signal.
                int n = lm == null ? 0 : lm.getChildCount();
                if (n == 0) {
                    return;
                }
                int first = lm.getPosition(lm.getChildAt(0));
                int total = lm.getItemCount();
                if (scrollListener != null) {
                    scrollListener.onScroll(rv, first, n, total);
                }
                // Bottom means the last attached child holds the final adapter position. Example:
                // 20 items plus the footer make total 21, so a last child at position 20 fires.
                // RecyclerView also calls onScrolled with dx and dy of 0 after a layout, so a list
                // too short to scroll can still trigger a load.
                if (lm.getPosition(lm.getChildAt(n - 1)) >= total - 1) {
                    listener.onScrollBottom();
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(SwipeLoadViewHelper.OnListScrollListener<RecyclerView> onListScrollListener) {
        scrollListener = onListScrollListener;
    }
}
