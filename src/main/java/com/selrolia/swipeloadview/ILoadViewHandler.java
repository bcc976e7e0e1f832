package com.selrolia.swipeloadview;

import android.view.View;

/**
 * Handles adapter and listener setup for a load view.
 * Used to make setAdapter more generic
 */

public interface ILoadViewHandler<V extends View, A> {

    /**
     * Connects adapter and footer to a view of type V; each implementation decides what the result
     * means.
     */
    boolean handleSetAdapter(V view, A adapter, ILoadViewFactory.ILoadMoreView footerView, View.OnClickListener footerClickListener);

    void setUpListener(V view, SwipeLoadViewHelper.OnScrollBottomListener listener);

    void setOnScrollListener(SwipeLoadViewHelper.OnListScrollListener<V> onListScrollListener);
}
