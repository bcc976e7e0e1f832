/*
 * Grid adapter that builds each brand cell in code as a centred TextView and recycles it; a null
 * list counts as empty.
 */
package com.dorrivex.ssdq.index.shouye.weixiu;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivex.ssdq.bean.WeixiuBinpaiBean;

import java.util.List;

/**
 * The brand grid of one appliance category: one cell per brand name.
 */
public class BrandAdapter extends BaseAdapter {
    List<WeixiuBinpaiBean.DataBean.DataBean1> list;

    public BrandAdapter(List<WeixiuBinpaiBean.DataBean.DataBean1> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getItem and getView are never called with it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever returns TextViews as cells.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            // Gravity and padding are set on new cells only; recycled cells keep them.
            tv.setPadding(8, 24, 8, 24);
        }
        tv.setText(list.get(position).getGbranddesc());
        return tv;
    }
}
