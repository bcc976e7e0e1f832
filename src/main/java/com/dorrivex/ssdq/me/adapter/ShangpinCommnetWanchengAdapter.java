/*
 * Binds the same GoodcommentListBean.DataBean rows into the same item_shangpincomment layout, with
 * a ViewH holder cached in each view's tag, but offers only the detail screen. The button's label
 * is written on every bind, and its visibility follows comment_id. A click opens
 * ShangPinCommentDetail with the row bean as the "bean" extra.
 */
package com.dorrivex.ssdq.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.GoodcommentListBean;
import com.dorrivex.ssdq.me.ShangPinCommentDetail;

import java.util.List;

public class ShangpinCommnetWanchengAdapter extends BaseAdapter {
    List<GoodcommentListBean.DataBean> been;
    Activity context;

    public ShangpinCommnetWanchengAdapter(Activity context, List<GoodcommentListBean.DataBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public int getCount() {
        return been == null ? 0 : been.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewH viewHolder;
        // Inflation and view lookups happen only when there is no recycled row; otherwise the
        // cached holder is read back from the tag.
        if (view == null) {
            viewHolder = new ViewH();
            view = View.inflate(context, R.layout.item_shangpincomment, null);
            viewHolder.bainhao = (TextView) view.findViewById(R.id.bainhao);
            viewHolder.des = (TextView) view.findViewById(R.id.des);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.cout = (TextView) view.findViewById(R.id.cout);
            viewHolder.price = (TextView) view.findViewById(R.id.price);
            viewHolder.shangpin_bt = (TextView) view.findViewById(R.id.shangpin_bt);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewH) view.getTag();
        }
        // Final because the click listener below captures it; rebinding replaces the listener, so
        // the recycled row opens the current bean.
        final GoodcommentListBean.DataBean dataBean = been.get(i);
        viewHolder.bainhao.setText(dataBean.getGid());
// Written on every bind, so a recycled row always carries this label whatever it showed before.
viewHolder.shangpin_bt.setText("查看评价");
        viewHolder.des.setText(dataBean.getGdesc());
        viewHolder.time.setText(dataBean.getSaMakDate());
        viewHolder.cout.setText("X"+dataBean.getSaQty());
        viewHolder.price.setText("￥"+dataBean.getSasale_price());

        // Only items that already have a comment can open its detail
        if(dataBean.getComment_id()==0){
            // Both branches are needed because rows are recycled: a row bound to comment_id 0 goes
            // GONE, and if it is reused for comment_id 5 it must be set VISIBLE again.
            viewHolder.shangpin_bt.setVisibility(View.GONE);
        }else {
            viewHolder.shangpin_bt.setVisibility(View.VISIBLE);
        }

        viewHolder.shangpin_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // No comment_id check is made here, because the button is hidden whenever
                    // comment_id is zero.
                    Intent intent =new Intent(context, ShangPinCommentDetail.class);
                    intent.putExtra("bean",dataBean);
                    context.startActivity(intent);
            }
        });
        return view;
    }
    class ViewH {
        public TextView price;
        public TextView cout;
        public TextView time;
        public TextView bainhao;
        public TextView des;
        public TextView shangpin_bt;

    }
}
