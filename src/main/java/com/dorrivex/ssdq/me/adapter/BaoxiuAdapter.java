/*
 * Shows one row per BaoxiuListBean.DataBean with phone, quantity, start and end times,
 * description, price and two ids. Tapping a row's rbx view opens the Baoxiu activity with that
 * row's bean. Row views are recycled through a holder kept as the view's tag.
 */
package com.dorrivex.ssdq.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.BaoxiuListBean;
import com.dorrivex.ssdq.me.Baoxiu;

import java.util.ArrayList;

public class BaoxiuAdapter extends BaseAdapter {
    /**
     * An Activity, because it both inflates rows and starts the next screen.
     */
    Activity context;
    ArrayList<BaoxiuListBean.DataBean> dataBeanList;

    public BaoxiuAdapter(Activity context, ArrayList<BaoxiuListBean.DataBean> dataBeanList) {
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
        // Final so the click listener below keeps this row's bean.
        final BaoxiuListBean.DataBean bean = dataBeanList.get(i);
        BaoxiuViewHolder vo;
        // Child views are looked up once, when a view is first inflated, and kept in the tagged
        // holder. Recycled views skip the lookups.
        if (view == null) {
            vo = new BaoxiuViewHolder();
            view = View.inflate(context, R.layout.item_baoxiu, null);
            vo.phone = (TextView) view.findViewById(R.id.phone);
            vo.ser_num = (TextView) view.findViewById(R.id.ser_num);
            vo.jian = (TextView) view.findViewById(R.id.jian);
            vo.title = (TextView) view.findViewById(R.id.title);
            vo.price = (TextView) view.findViewById(R.id.price);
            vo.s_tiem = (TextView) view.findViewById(R.id.s_time);
            vo.e_time = (TextView) view.findViewById(R.id.e_time);
            vo.rbx = (TextView) view.findViewById(R.id.rbx);
            vo.bianhao = (TextView) view.findViewById(R.id.bianhao);
            view.setTag(vo);
        } else {
            vo = (BaoxiuViewHolder) view.getTag();
        }

        vo.phone.setText(bean.getRepair_phone_number());
        // Quantity and price get fixed prefixes: quantity 2 shows X2 and price 99 shows ￥99.
        vo.jian.setText("X" + bean.getSaQty());
        vo.s_tiem.setText(bean.getRepair_start_time());
        vo.e_time.setText(bean.getRepair_end_time());
        vo.title.setText(bean.getGdesc());
        vo.price.setText("￥" + bean.getSasale_price());
        vo.bianhao.setText(bean.getGid());
        vo.ser_num.setText(bean.getSaid());

        // Set on every bind, so a recycled row opens the bean it shows now rather than an earlier
        // one.
        vo.rbx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent = new Intent(context, Baoxiu.class);
                    // The receiver reads the row under the "bean" key. Because startActivity is
                    // used, no result comes back here.
                    intent.putExtra("bean", bean);
                    context.startActivity(intent);

            }
        });


        return view;
    }

    class BaoxiuViewHolder {
        public TextView phone, ser_num, jian, title, price, s_tiem, e_time, rbx, bianhao;
    }
}
