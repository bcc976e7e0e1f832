/*
 * Binds a list of FenleiListBean.DataBean entries to rows of the item_baoyang layout, showing each
 * entry's title, summary and remote image. The caller passes in a list it owns, and the adapter
 * reads from that same list. Callers therefore add or clear entries there and then call
 * notifyDataSetChanged to redraw.
 */
package com.dorrivex.ssdq.index.shouye.jiadianby.adapter;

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
import com.dorrivex.ssdq.bean.FenleiListBean;

import java.util.List;

public class JDallAdapter extends BaseAdapter {
    Activity context;
    List<FenleiListBean.DataBean> dataBeanList;

    public JDallAdapter(Activity context,List<FenleiListBean.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing before
        // data arrives.
        return dataBeanList == null ? 0 :dataBeanList.size();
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
        ViewHolder  holder;
        // Rows are recycled. A new view is inflated and its child views are looked up once, then
        // stored as the tag, so later calls with a recycled convertView skip findViewById.
        if (convertView== null){
            holder = new ViewHolder();
            convertView = View.inflate(SSdqApp.getContext(), R.layout.item_baoyang,null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.des = (TextView) convertView.findViewById(R.id.ms);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }


        FenleiListBean.DataBean dataBean = dataBeanList.get(position);
        holder.name.setText(dataBean.getTitle());
        holder.des.setText(dataBean.getSummary());

        // The image URL is HttpHelper.IMG_HOST joined with the entry's image path. A flat color
        // placeholder shows until Glide loads the image, and the request is bound to the
        // activity's lifecycle.
        Glide.with(context)
                .load(HttpHelper.IMG_HOST+dataBean.getImage())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                .crossFade()
                .into(holder.imageView);
        return convertView;
    }

    class ViewHolder{
        public ImageView imageView;
        public TextView name;
        public TextView des;
    }
}
