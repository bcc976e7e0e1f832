/*
 * Binds CashCard.DataBean records into item_xianjin rows, one per card. Each row shows the card's
 * end and start time, price condition info, money and category condition info. The values are
 * copied straight from the bean's getters with no formatting. A ViewHolder cached in each view's
 * tag lets recycled rows skip the view lookups.
 */
package com.dorrivex.ssdq.me.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.CashCard;

import java.util.List;

public class XianjinAdapter extends BaseAdapter {
    List<CashCard.DataBean> dataBeanList;
    Activity context;

    public XianjinAdapter(Activity context, List<CashCard.DataBean> dataBeanList) {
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

        // Fetched before the view is set up, so the position must lie within the list.
        CashCard.DataBean dataBean = dataBeanList.get(position);
        ViewHolder holder;
        // A new row is inflated only when the list passes no view to reuse, and its five TextViews
        // are looked up once.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_xianjin, null);
            holder.jssj = convertView.findViewById(R.id.jssj);
            holder.kssj = convertView.findViewById(R.id.kssj);
            holder.mdssy = convertView.findViewById(R.id.mdssy);
            holder.ddsq = convertView.findViewById(R.id.ddsq);
            holder.sytj = convertView.findViewById(R.id.sytj);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All five fields are written on every bind, so a recycled row shows nothing left over
        // from the card it showed before.
        holder.jssj.setText(dataBean.getEnd_time());
        holder.kssj.setText(dataBean.getStart_time());
        holder.mdssy.setText(dataBean.getCond_price_info());
        holder.ddsq.setText(dataBean.getMoney());
        holder.sytj.setText(dataBean.getCond_category_info());
        return convertView;
    }

    /**
     * Holds one TextView per field shown and is stored as the tag of each inflated row.
     */
    class ViewHolder {
        public TextView jssj;
        public TextView kssj;
        public TextView mdssy;
        public TextView ddsq;
        public TextView sytj;
    }
}
