/*
 * Binds VipjinBean.DataBean.ListBean records into item_vipjin rows showing a description, a
 * creation date and a signed amount. The record's type picks the sign and color of the amount. A
 * ViewHodler cached in each view's tag avoids repeated view lookups on recycled rows.
 */
package com.dorrivex.ssdq.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.VipjinBean;

import java.util.List;

public class VipAdapter extends BaseAdapter {
   Context context;
   List<VipjinBean.DataBean.ListBean> dataBeanList;

    public VipAdapter(Context context, List<VipjinBean.DataBean.ListBean> dataBeanList) {
        this.context = context;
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
        // Read before the row is set up, so the position must be within the list.
        VipjinBean.DataBean.ListBean bean = dataBeanList.get(position);
        ViewHodler holder;
        // The three TextViews are found once per inflated row and then kept in the tag for reuse.
        if(convertView==null){
            holder =new ViewHodler();
            convertView =View.inflate(context, R.layout.item_vipjin,null);
            holder.money =convertView.findViewById(R.id.money);
            holder.miaoshu =convertView.findViewById(R.id.miaoshu);
            holder.time =convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        }else {
            holder = (ViewHodler) convertView.getTag();
        }
        holder.miaoshu.setText(bean.getInfo());
        holder.time.setText(bean.getCreate_date());

        // Example: type 1 with value 20 shows "-￥20" in color333, type 2 with value 20 shows
        // "+￥20" in colore5005f, and other types write no amount.
        if(bean.getType()==1){
            holder.money.setText("-￥"+bean.getValue());
            holder.money.setTextColor(context.getResources().getColor(R.color.color333));
        }else    if(bean.getType()==2){
            holder.money.setText("+￥"+bean.getValue());
            holder.money.setTextColor(context.getResources().getColor(R.color.colore5005f));
        }
        holder.miaoshu.setText(bean.getInfo());

        return convertView;
    }
    class ViewHodler{
        public TextView money;
        public TextView miaoshu;
        public TextView time;
    }
}
