/*
 * Shows goods as item_vipqu rows with name, sale price, original price, comment count, a stock
 * label and a Glide thumbnail. The original price and the comment count are filled into the
 * price_ori and comment_count format strings read from the application context. Rows are recycled
 * via a Holder kept in the view tag, and a null list shows no rows.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import com.dorrivex.ssdq.http.HttpHelper;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.Goodlist;

import java.util.List;

public class VipQuAdapter extends BaseAdapter {
    private List<Goodlist.DataBean> dataBeanList;
    private Activity activity;

    public VipQuAdapter(Activity activity, List<Goodlist.DataBean> dataBeanList) {
        this.activity=activity;
        this.dataBeanList=dataBeanList;
    }


    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return dataBeanList == null ? 0 : dataBeanList.size();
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
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(SSdqApp.getContext(), R.layout.item_vipqu, null);
            holder.name = convertView.findViewById(R.id.name_vip);
            holder.origin_price = convertView.findViewById(R.id.orign_price);
            holder.price = convertView.findViewById(R.id.price);
            holder.imageView = convertView.findViewById(R.id.img_);
            holder.comment = convertView.findViewById(R.id.comment_tv);
            holder.have_good= convertView.findViewById(R.id.hhw);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Goodlist.DataBean dataBean=dataBeanList.get(position);
        holder.name.setText(dataBean.getGdesc());
        holder.price.setText("￥"+dataBean.getGsale_price());
        // The price_ori and comment_count strings each need a placeholder for the single argument
        // passed here.
        holder.origin_price.setText(String.format(SSdqApp.getContext().getString(R.string.price_ori),dataBean.getOrgin_price()));
        holder.comment.setText(String.format(SSdqApp.getContext().getString(R.string.comment_count),dataBean.getComments()));
        // Qm_num is compared as text. Null, "0", "0.00" and ".00" all show out of stock, while any
        // other string shows in stock, even "0.0" or "-1".
        if (dataBean.getQm_num()==null){
            holder. have_good.setText("无货");
        }else {
            if (dataBean.getQm_num().equals("0") ||dataBean.getQm_num().equals("0.00")||dataBean.getQm_num().equals(".00")){
                holder. have_good.setText("无货");
            }else {
                holder. have_good.setText("有货");
            }
        }

        // Glide is bound to the activity, so the thumbnail load follows that activity's lifecycle;
        // the path is appended to HttpHelper.IMG_HOST.
        Glide.with(activity)
                .load(HttpHelper.IMG_HOST + dataBean.getThumb())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                .crossFade()
                .into(holder.imageView);
        return convertView;
    }

    /**
     * Caches one row's views, stored as that row's tag.
     */
    class Holder {
        public TextView name,origin_price,comment,price,have_good;
        public ImageView imageView;

    }

}
