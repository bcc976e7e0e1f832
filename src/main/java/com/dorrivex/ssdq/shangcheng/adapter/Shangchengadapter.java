/*
 * Binds a list of Goodlist.DataBean items to list rows, inflating one item_shangcheng row per
 * position. getCount takes its size from the list given to the constructor, and getView fills each
 * row's holder with the item's description, price, comment count, stock label and thumbnail. The
 * adapter keeps a reference to the caller's list instead of a copy, so changes the caller makes to
 * that list reach the rows the next time they are drawn.
 */
package com.dorrivex.ssdq.shangcheng.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.Goodlist;
import com.dorrivex.ssdq.utils.CountUtils;
import com.dorrivex.ssdq.utils.GlideUtils;

import java.util.List;

public class Shangchengadapter extends BaseAdapter {
    /**
     * Shared with the caller and may be null, which getCount reports as zero rows.
     */
    List<Goodlist.DataBean> dataBeanLis;
    Activity activity;

    public Shangchengadapter(Activity activity, List<Goodlist.DataBean> dataBeanLis) {
        this.activity = activity;
        this.dataBeanLis = dataBeanLis;

    }

    @Override
    public int getCount() {
        return dataBeanLis == null ? 0 : dataBeanLis.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SCviewHolder sCviewHolder;

        // always inflates a fresh item view, recycled views are not reused
        if (true) {
            sCviewHolder = new SCviewHolder();
            convertView = View.inflate(SSdqApp.getContext(), R.layout.item_shangcheng, null);

            sCviewHolder.img = (ImageView) convertView.findViewById(R.id.sc_img);
            sCviewHolder.name = (TextView) convertView.findViewById(R.id.sc_name);
            sCviewHolder.price = (TextView) convertView.findViewById(R.id.sc_price);
            sCviewHolder.comment = (TextView) convertView.findViewById(R.id.sc_com);
            sCviewHolder.hhuo = (TextView) convertView.findViewById(R.id.sc_hh);

            convertView.setTag(sCviewHolder);
        } else {
            sCviewHolder = (SCviewHolder) convertView.getTag();
        }

        // position comes from the list view and stays below getCount, so get stays in range while
        // the list is unchanged.
        Goodlist.DataBean dataBean = dataBeanLis.get(position);
        sCviewHolder.name.setText(dataBean.getGdesc());
        // The price is written only when the sale price string is non-empty; otherwise the row
        // keeps the layout's default text. The value goes through CountUtils.saveTwo before the ￥
        // prefix is added.
        if (!TextUtils.isEmpty(dataBean.getGsale_price()) && dataBean.getGsale_price() != null)
            sCviewHolder.price.setText("￥" + CountUtils.saveTwo(dataBean.getGsale_price()));
        sCviewHolder.comment.setText("" + dataBean.getComments());
        // qm_num is a numeric string, and null or empty counts as 0. Values up to 0 show 无货 and
        // anything above shows 有货, so "0.5" gives 有货 and "-1" gives 无货. A non-numeric string makes
        // parseFloat throw NumberFormatException.
        String str = dataBean.getQm_num();
        if (TextUtils.isEmpty(str))
            str = "0";
        if (Float.parseFloat(str) <= 0) {
            sCviewHolder.hhuo.setText("无货");
        } else {
            sCviewHolder.hhuo.setText("有货");
        }

        GlideUtils.setimg(SSdqApp.getContext(), dataBean.getThumb(), sCviewHolder.img);

        return convertView;
    }

    /**
     * Holds the five child views found in an inflated row and is stored as that row's tag.
     */
    class SCviewHolder {
        public ImageView img;
        public TextView name;
        public TextView price;
        public TextView comment;
        public TextView hhuo;
    }
}
