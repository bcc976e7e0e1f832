/*
 * List adapter that inflates item_youhui once per row and reuses it. It sets the bean's title text
 * and loads its image through GlideUtils. The list field is the caller's own object, so changes
 * the caller makes show after notifyDataSetChanged.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.DiscountListBean;
import com.dorrivex.ssdq.utils.GlideUtils;

import java.util.List;

/**
 * Discount rows: picture and title.
 */
public class YouhuiAdapter extends BaseAdapter {
    Activity context;
    List<DiscountListBean.DataBean> list;

    public YouhuiAdapter(Activity context, List<DiscountListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list must be set before the adapter is attached.
        return list.size();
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
        if (convertView == null) {
            // Inflated without a parent, so the row root's XML layout params are not applied.
            convertView = View.inflate(context, R.layout.item_youhui, null);
        }
        DiscountListBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.youhui_title)).setText(bean.getTitle());
        GlideUtils.setimg(context, bean.getImage(), (ImageView) convertView.findViewById(R.id.youhui_pic));
        return convertView;
    }
}
