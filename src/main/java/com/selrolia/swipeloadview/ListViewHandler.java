/*
 * Attaches the load-more footer to a ListView, installs the adapter, and turns list scrolling into
 * a bottom-reached signal for SwipeLoadViewHelper, while passing raw scroll events on to an
 * optional listener.
 */
package com.selrolia.swipeloadview;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Load-more for AbsListView (ListView, ExpandableListView, GridView). Only a ListView can hold the
 * footer, so handleSetAdapter returns whether the footer was attached.
 */
public class ListViewHandler implements ILoadViewHandler<AbsListView, Object> {
    private SwipeLoadViewHelper.OnListScrollListener<AbsListView> scrollListener;
    private View footer;

    @Override
    public boolean handleSetAdapter(AbsListView view, Object adapter, ILoadViewFactory.ILoadMoreView footerView, View.OnClickListener footerClickListener) {
        // ExpandableListView extends ListView, so it gets the footer too, but GridView never does.
        // The footer is added before setAdapter because older Android releases refuse
        // addFooterView once an adapter is set.
        if (view instanceof ListView && footer == null && footerView != null) {
            footer = footerView.init(view, footerClickListener);
            ((ListView) view).addFooterView(footer, null, false);
        }
        // ExpandableListView rejects the ListAdapter overload at run time, so it needs its own
        // setAdapter; an adapter of the wrong type fails the cast.
        if (view instanceof ExpandableListView) {
            ((ExpandableListView) view).setAdapter((ExpandableListAdapter) adapter);
        } else {
            view.setAdapter((ListAdapter) adapter);
        }
        return footer != null;
    }

    @Override
    public void setUpListener(AbsListView view, final SwipeLoadViewHelper.OnScrollBottomListener listener) {
        view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(v, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                if (scrollListener != null) {
                    scrollListener.onScroll(v, first, visible, total);
                }
                // visible > 0 stops an empty layout, where 0 + 0 >= 0, from firing. Example: first
                // 10, visible 5 and total 15 give 15 >= 15, so a load is asked for; this repeats
                // on every scroll callback at the bottom, and the helper's loading flag filters
                // the repeats.
                if (visible > 0 && first + visible >= total) {
                    listener.onScrollBottom();
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(SwipeLoadViewHelper.OnListScrollListener<AbsListView> onListScrollListener) {
        scrollListener = onListScrollListener;
    }
}
