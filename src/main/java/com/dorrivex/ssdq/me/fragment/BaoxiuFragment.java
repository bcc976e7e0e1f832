/*
 * Inflates the shared list layout and keeps its ListView, but initData is empty, so this fragment
 * never gives the list an adapter or any rows.
 */
package com.dorrivex.ssdq.me.fragment;

import android.view.View;
import android.widget.ListView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;

public class BaoxiuFragment extends BaseFragment {

    ListView listView;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fuwucommnet_layout,null);
        listView=(ListView) view.findViewById(R.id.lvvvv);

        return view;
    }

    @Override
    public void initData() {

    }
}
