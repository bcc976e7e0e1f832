/*
 * Binds finished orders to list rows and reuses the same row layouts as the change list. It picks
 * each row's status text and button label from the order's sh_evaluate value: null or "0" means
 * the order still awaits a review, and any other value means it has been reviewed. The bian
 * button's handler checks the same value again when tapped, then opens SendGOODSFuwuComment or
 * SendazFuwuCommentDetail with the order bean. Header fields and nested goods lines are filled the
 * same way on every bind, and recycled rows are reused through the Viewhoder tag.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.me.SendGOODSFuwuComment;
import com.dorrivex.ssdq.me.SendazFuwuCommentDetail;

import java.util.List;

public class FinishAdapter extends BaseAdapter {

    /**
     * Used to build the Intents, to start the follow-up screens and to inflate the nested goods
     * lines.
     */
    Activity context;
    List<OrderList.DataBean> dataBeanList;

    public FinishAdapter(Activity context, List<OrderList.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, and getItemId always returns 0; getView reads rows straight from
        // dataBeanList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewhoder viewhoder;
        // Only when no recycled row is given does this inflate item_change and cache its child
        // views in the tag for later binds.
        if (convertView == null) {
            viewhoder = new Viewhoder();
            convertView = View.inflate(SSdqApp.getContext(), R.layout.item_change, null);
            viewhoder.songhuo = (TextView) convertView.findViewById(R.id.songhuo);
            viewhoder.bian = (TextView) convertView.findViewById(R.id.bian);
            viewhoder.id = (TextView) convertView.findViewById(R.id.id);
            viewhoder.yiyuyue = (TextView) convertView.findViewById(R.id.yiyuyue);
            viewhoder.yytime = (TextView) convertView.findViewById(R.id.yytime);
            viewhoder.totalsum = (TextView) convertView.findViewById(R.id.totalsum);
            viewhoder.product_count = (TextView) convertView.findViewById(R.id.product_count);
            viewhoder.time = (TextView) convertView.findViewById(R.id.time);
            viewhoder.item = (LinearLayout) convertView.findViewById(R.id.item_child);
            convertView.setTag(viewhoder);
        } else {
            viewhoder = (Viewhoder) convertView.getTag();
        }
        // The click handler below captures this bean and reads its fields at the moment of the
        // tap.
        final OrderList.DataBean dataBean = dataBeanList.get(position);
        // Reset to visible first, because a recycled row may have been hidden by the reviewed
        // branch below, which is the only place it is hidden.
        viewhoder.songhuo.setVisibility(View.VISIBLE);
        //判断sh_evaluate
        if (dataBean.getSh_evaluate() == null) {
            viewhoder.yiyuyue.setText("待评价");
            viewhoder.bian.setVisibility(View.VISIBLE);
            viewhoder.bian.setText("去评价");
        } else {
            // A null value is caught by the outer branch before equals is called. Null and "0"
            // lead to the same pending state with 待评价 and 去评价, and any other string, such as "1",
            // gives 已完成 with 查看评价.
            if (dataBean.getSh_evaluate().equals("0")) {
                viewhoder.yiyuyue.setText("待评价");
                viewhoder.bian.setVisibility(View.VISIBLE);
                viewhoder.bian.setText("去评价");
            } else {
                viewhoder.bian.setVisibility(View.VISIBLE);
                viewhoder.yiyuyue.setText("已完成");
                viewhoder.bian.setText("查看评价");
                viewhoder.songhuo.setVisibility(View.GONE);
            }
        }
        // The handler re-reads getSh_evaluate when tapped instead of reusing the state chosen
        // above. It is attached again on each bind, so a recycled row opens the screen for its
        // current order.
        viewhoder.bian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.getSh_evaluate() == null) {
                    Intent intent = new Intent(context, SendGOODSFuwuComment.class);
                    // SendGOODSFuwuComment receives the bean under the key "bena", the fixed type
                    // "1" and the int 11 under "bean1". SendazFuwuCommentDetail gets the bean
                    // under "bean", so each receiving screen must read its own key.
                    intent.putExtra("bena", dataBean);
                    intent.putExtra("type", "1");
                    intent.putExtra("bean1", 11);
                    context.startActivity(intent);
                } else {
                    if (dataBean.getSh_evaluate().equals("0")) {
                        Intent intent = new Intent(context, SendGOODSFuwuComment.class);
                        intent.putExtra("bena", dataBean);
                        intent.putExtra("type", "1");
                        intent.putExtra("bean1", 11);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, SendazFuwuCommentDetail.class);
                        intent.putExtra("bean", dataBean);
                        intent.putExtra("type", "1");
                        context.startActivity(intent);
                    }
                }
            }
        });


        // The install date is written on every bind whatever the review state. Concatenating with
        // "" turns the numeric fields into text and shows null as the word null.
        viewhoder.id.setText("" + dataBean.getSaid());
        viewhoder.yytime.setText(dataBean.getSainsdate());
        viewhoder.totalsum.setText("￥" + dataBean.getSaSaleRMB());
        viewhoder.product_count.setText("" + dataBean.getGoodsCount());
        viewhoder.time.setText("" + dataBean.getSaMakDate());
        // Clears a recycled row's previous goods lines, then adds one inflated line per goods
        // entry. An order with no goods shows no lines.
        viewhoder.item.removeAllViews();
        for (int q = 0; q < dataBean.getGoodsList().size(); q++) {
            View view = View.inflate(context, R.layout.item_item_change, null);
            TextView Gdesc = (TextView) view.findViewById(R.id.Gdesc);
            TextView Sasale_price = (TextView) view.findViewById(R.id.Sasale_price);
            TextView count = (TextView) view.findViewById(R.id.count);
            Gdesc.setText(dataBean.getGoodsList().get(q).getGdesc());
            Sasale_price.setText(dataBean.getGoodsList().get(q).getSasale_price());
            // The quantity gets an X prefix, so a quantity of 4 reads X4.
            count.setText("X" + dataBean.getGoodsList().get(q).getSaQty());
            viewhoder.item.addView(view);
        }
        return convertView;
    }

    /**
     * Holds the child views found at inflation and is stored in the row's tag.
     */
    class Viewhoder {
        public TextView songhuo;
        public TextView bian;
        public TextView id;
        public TextView yiyuyue;
        public TextView yytime;
        public TextView totalsum;
        public TextView product_count;
        public TextView time;
        public LinearLayout item;
        public TextView Gdesc;
        public TextView Sasale_price;
        public TextView count;
        public ImageView imageView4;
    }
}
