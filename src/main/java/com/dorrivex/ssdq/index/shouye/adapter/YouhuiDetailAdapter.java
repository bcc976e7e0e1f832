/*
 * Shows a list of goods, one item_youhuidetail row per Goodlist.DataBean, each with name, price,
 * comment count, a stock label and a thumbnail. The data arrives later through addDatas instead of
 * the constructor, so the list counts as empty until then.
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

public class YouhuiDetailAdapter extends BaseAdapter {
    List<Goodlist.DataBean> dataBeanList;
    Activity activity;

    public YouhuiDetailAdapter(Activity activity) {
        this.activity = activity;
    }
    /**
     * Replaces the whole list reference instead of appending to it. The list redraws only after
     * the caller calls notifyDataSetChanged.
     */
    public void addDatas(List<Goodlist.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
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
        ViewHodler viewHodler=null;
        // Row views are looked up once and kept in the holder tag, so every field below is
        // rewritten on each bind.
        if (convertView == null)
        {
            viewHodler=new ViewHodler();
            convertView = View.inflate(SSdqApp.getContext(), R.layout.item_youhuidetail, null);
            viewHodler.img= (ImageView) convertView.findViewById(R.id.youhui_img);
            viewHodler.name= (TextView) convertView.findViewById(R.id.youhui_name);
            viewHodler.price= (TextView) convertView.findViewById(R.id.youhui_price);
            viewHodler.com_count= (TextView) convertView.findViewById(R.id.youhui_comcount);
            viewHodler.huo= (TextView) convertView.findViewById(R.id.youhui_huo);
            convertView.setTag(viewHodler);
        }else {
            viewHodler= (ViewHodler) convertView.getTag();
        }
        Goodlist.DataBean dataBean = dataBeanList.get(position);
        viewHodler.name.setText(dataBean.getGdesc());
        viewHodler.price.setText("￥"+dataBean.getGsale_price());
        viewHodler.com_count.setText(""+dataBean.getComments());
        // Only the exact strings "0" and "0.00" show out of stock (无货). Any other value, such as
        // "0.0", "5" or null, shows in stock (有货).
        if ("0".equals(dataBean.getQm_num()) ||"0.00".equals(dataBean.getQm_num())) {
            viewHodler.huo.setText("无货");
        }else {
            viewHodler.huo.setText("有货");
        }
        // DiskCacheStrategy.ALL keeps both the source image and the resized result on disk, so
        // rows scrolled back into view load from the cache. No error image is set here.
        Glide.with(activity)
                .load(HttpHelper.HOST + dataBean.getThumb())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                .crossFade()
                .into(viewHodler.img);
        return convertView;
    }
     class ViewHodler {
        public TextView com_count;
        public TextView huo;
        public ImageView img;
        public TextView name;
        public TextView price;
    }
}
