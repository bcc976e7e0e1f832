/*
 * Lists Jifenbean.DataBean.ListBean records. Each row shows the record's description, its creation
 * date and a signed amount whose sign and color follow the record's type. Rows recycle through a
 * holder kept in the view tag.
 */
package com.dorrivex.ssdq.me.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.Jifenbean;

import java.util.List;

public class JifenAdapter extends BaseAdapter {
    Activity context;
    List<Jifenbean.DataBean.ListBean> dataBeanList;

    public JifenAdapter(Activity context, List<Jifenbean.DataBean.ListBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler viewHodler;
        Jifenbean.DataBean.ListBean dataBean = dataBeanList.get(i);
        // Lookups happen only when a new view is inflated. Recycled views reuse the tagged holder.
        if (view == null) {
            viewHodler=new ViewHodler();
            view = View.inflate(context, R.layout.item_jifen, null);
            viewHodler.money = (TextView) view.findViewById(R.id.money);
            viewHodler.miaoshu = (TextView) view.findViewById(R.id.miaoshu);
            viewHodler.time = (TextView) view.findViewById(R.id.time);
            view.setTag(viewHodler);
        }else {
           viewHodler= (ViewHodler) view.getTag();
        }
        viewHodler.miaoshu.setText(dataBean.getInfo());
        viewHodler.time.setText(dataBean.getCreate_date());

        // Type 1 is shown with a minus: value 20 gives -￥20 in color333. Type 2 gets a plus: +￥20
        // in colore5005f. Any other type sets neither text nor color here.
        if (dataBean.getType()==1){
            viewHodler.money.setText("-￥"+dataBean.getValue());
            // The color is resolved through the activity's resources each time a row is bound.
            viewHodler.money.setTextColor(context.getResources().getColor(R.color.color333));
        }else if (dataBean.getType()==2){
            viewHodler.money.setText("+￥"+dataBean.getValue());
            viewHodler.money.setTextColor(context.getResources().getColor(R.color.colore5005f));
        }
        viewHodler.miaoshu.setText(dataBean.getInfo());
        return view;
    }

    class ViewHodler {
        public TextView money, miaoshu, time;
    }
}
