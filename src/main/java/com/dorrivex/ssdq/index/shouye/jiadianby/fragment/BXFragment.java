/*
 * Inflates the shared list layout and keeps its ListView in lv. initData does nothing, so the list
 * gets no adapter or rows here.
 */
package com.dorrivex.ssdq.index.shouye.jiadianby.fragment;

import android.view.View;
import android.widget.ListView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;

public class BXFragment extends BaseFragment {
    ListView lv;

    @Override
    public View initView() {
       View view = View.inflate(context, R.layout.finishfragment,null);
        lv = (ListView) view.findViewById(R.id.flv);

        return view;
    }

    @Override
    public void initData() {

    }
}
