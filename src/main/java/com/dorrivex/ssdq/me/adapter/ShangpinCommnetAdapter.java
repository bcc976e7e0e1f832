/*
 * Binds a list of GoodcommentListBean.DataBean rows into item_shangpincomment views, caching each
 * row's six TextViews in a ViewH holder stored as the view's tag. Each row shows the item's id,
 * description, date, the quantity prefixed with "X" and the price prefixed with "￥". The row's
 * button routes on comment_id: zero opens ShangPinComment1, and any other value opens
 * ShangPinCommentDetail. Both screens receive the row bean under the "bean" extra, and the
 * Activity passed in both inflates rows and starts those screens.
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
import com.dorrivex.ssdq.me.ShangPinComment1;
import com.dorrivex.ssdq.me.ShangPinCommentDetail;

import java.util.List;

public class ShangpinCommnetAdapter extends BaseAdapter {
    /**
     * Held by reference rather than copied, so changes the caller makes show after
     * notifyDataSetChanged; a null list counts as zero rows.
     */
    List<GoodcommentListBean.DataBean> been;
    Activity context;

    public ShangpinCommnetAdapter(Activity context, List<GoodcommentListBean.DataBean> been) {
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
        // A null view means there is no row to recycle, so one is inflated and its views are
        // looked up once; recycled rows reuse the holder from the tag.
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
        // Final because the click listener captures it, and each bind sets a new listener, so a
        // recycled row opens the bean at its current position.
        final GoodcommentListBean.DataBean dataBean = been.get(i);
        viewHolder.bainhao.setText(dataBean.getGid());
        viewHolder.des.setText(dataBean.getGdesc());
        viewHolder.time.setText(dataBean.getSaMakDate());
        viewHolder.cout.setText("X"+dataBean.getSaQty());
        viewHolder.price.setText("￥"+dataBean.getSasale_price());
        if(dataBean.getComment_id()!=0){

            viewHolder.shangpin_bt.setText("查看评论");
        }
        viewHolder.shangpin_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: comment_id 0 starts ShangPinComment1, while comment_id 17 starts
                // ShangPinCommentDetail; putExtra accepting the bean means DataBean is
                // Serializable or Parcelable.
                if(dataBean.getComment_id()==0){
                    Intent intent =new Intent(context, ShangPinComment1.class);
                    intent.putExtra("bean",dataBean);
                    context.startActivity(intent);
                }else {
                    Intent intent =new Intent(context, ShangPinCommentDetail.class);
                    intent.putExtra("bean",dataBean);
                    context.startActivity(intent);
                }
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
