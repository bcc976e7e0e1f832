/*
 * Binds CollectGoodslist.DataBean rows into item_shangcheng views, one per collected item. Each
 * row gets the item's description, sale price, added time, comment count and a stock label derived
 * from Qm_num. The thumbnail is loaded through GlideUtils. Inflation and image loading both use
 * the context from SSdqApp.getContext().
 */
package com.dorrivex.ssdq.me.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.CollectGoodslist;
import com.dorrivex.ssdq.utils.GlideUtils;

import java.util.List;

public class Shoucangadapter1 extends BaseAdapter {

    List<CollectGoodslist.DataBean> dataBeanLis;
Activity activity;

    public Shoucangadapter1(Activity activity , List<CollectGoodslist.DataBean> dataBeanList) {
        this.activity = activity;
        this.dataBeanLis = dataBeanList;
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
        SCviewHolder scviewHolder = null;
        if (scviewHolder == null) {
            scviewHolder = new SCviewHolder();
            convertView = View.inflate(SSdqApp.getContext(), R.layout.item_shangcheng, null);
            scviewHolder.img = convertView.findViewById(R.id.sc_img);
            scviewHolder.name = convertView.findViewById(R.id.sc_name);
            scviewHolder.sc_ss = convertView.findViewById(R.id.sc_ss);
            scviewHolder.price = convertView.findViewById(R.id.sc_price);
            scviewHolder.comment =convertView.findViewById(R.id.sc_com);
            scviewHolder.hhuo = convertView.findViewById(R.id.sc_hh);
            convertView.setTag(scviewHolder);
        } else {
            scviewHolder = (SCviewHolder) convertView.getTag();
        }

        // The position must lie within the list, since get is called without a range check.
        CollectGoodslist.DataBean dataBean = dataBeanLis.get(position);
        scviewHolder.name.setText(dataBean.getGdesc());
        scviewHolder.price.setText(dataBean.getGsale_price());
        scviewHolder.sc_ss.setText(dataBean.getAdd_time());
        // Prefixing "" turns the count into a String, so setText treats it as text whatever type
        // getComments returns.
        scviewHolder.comment.setText(""+dataBean.getComments());
        //Qm_num为空、"0"或空串时显示“无货”。
        if(dataBean.getQm_num()==null){
            scviewHolder.hhuo.setText("无货");
        }else  if("0".equals(dataBean.getQm_num())||"".equals(dataBean.getQm_num())){
            scviewHolder.hhuo.setText("无货");
        }else {
            scviewHolder.hhuo.setText("有货");
        }

        // The image is loaded last, after every text field of the row is set.
        GlideUtils.setimg(SSdqApp.getContext(), dataBean.getThumb(), scviewHolder.img);
        return convertView;
    }
    /**
     * Holds the row's views; it is stored as the tag of each inflated row.
     */
    class SCviewHolder{

        public ImageView img;
        public TextView name;
        public TextView sc_ss;
        public TextView price;
        public TextView comment;
        public TextView text_delete;
        public TextView hhuo;

    }
}
