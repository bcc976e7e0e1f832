/*
 * Sizes a ListView or GridView to fit all of its items at once. Each method measures the adapter's
 * views and writes the sum into the view's layout height, then returns that height. Both need the
 * adapter already set; when it is missing they return 0 and change nothing. The view must also
 * already have layout params.
 */
package com.dorrivex.ssdq.utils;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewHeightUtil {

    /**
     * 计算listview的总高度，设置ListView高度，写在设置Adapter之后
     *
     * @param listView
     * @return
     */
    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();

        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0, len = mAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View mView = mAdapter.getView(i, null, listView);
            // UNSPECIFIED in both axes lets each item report its natural height with no width
            // limit.
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
            // 获取ListView的总高度
            Log.w("item total height: " + i, String.valueOf(totalHeight));
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider per item plus a fixed 200; three rows 50 high with a divider 1 high
        // give 150 + 3 + 200 = 353.
        params.height = totalHeight + (listView.getDividerHeight() * (mAdapter.getCount())) + 200;
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        listView.requestLayout();

        return params.height;
    }

    /**
     * 计算gridview的总高度，设置GridView高度，写在设置Adapter之后
     *
     * @param gridView
     * @return
     */
    public static int getTotalHeightofGridView(GridView gridView) {
        ListAdapter mAdapter = gridView.getAdapter();

        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        // 行数，向上取整
        int len = (int) Math.ceil((double) gridView.getCount() / gridView.getNumColumns());
        for (int i = 0; i < len; i++) {
            // Only items 0 to rows-1 are measured, each standing for one row's height, and no
            // spacing is added; with 3 rows, items 0, 1 and 2 set the total.
            View mView = mAdapter.getView(i, null, gridView);
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
        gridView.requestLayout();
        return params.height;
    }
}
