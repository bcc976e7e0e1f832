/*
 * Lists service orders, one row per FuwuListBean.DataBean, with the order id, date and one sub-row
 * per good. Whether the order has a comment id decides the status label and button text. Tapping
 * the button opens either a screen to write a comment or one to view it. Within each kind, the
 * row's own comment type picks one of two screens. The adapter-wide comment_type is forwarded as
 * the "type" extra. Rows recycle through a holder kept in the view tag.
 */
package com.dorrivex.ssdq.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.FuwuListBean;
import com.dorrivex.ssdq.me.FuwuCommentDetail;
import com.dorrivex.ssdq.me.GouwuFuwuComment;
import com.dorrivex.ssdq.me.SendGOODFuwuCommentDetail;
import com.dorrivex.ssdq.me.SendGOODSFuwuComment;

import java.util.List;

public class FuWuCommnetAdapter extends BaseAdapter {
    Activity context;
    /**
     * Adapter-wide value, set at construction or by setComment_type. Rows without a comment call
     * equals on it while binding, so it must not be null once such a row is shown.
     */
    String comment_type;
    List<FuwuListBean.DataBean> list;

    /**
     * Takes effect at the next bind, and for any click made afterwards, because the listeners read
     * the field when they run.
     */
    public void setComment_type(String comment_type) {
        this.comment_type = comment_type;
    }

    public FuWuCommnetAdapter(Activity context, List<FuwuListBean.DataBean> list, String comment_type) {
        this.context = context;
        this.comment_type = comment_type;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        Viewhodler viewhodler;
        // Final so the listener reads this row's comment id and comment type at tap time.
        final FuwuListBean.DataBean l = list.get(i);
        if (view == null) {
            viewhodler = new Viewhodler();
            view = View.inflate(context, R.layout.item_fuwucomment, null);
            viewhodler.count_ly = (LinearLayout) view.findViewById(R.id.count_ly);
            viewhodler.danhao = (TextView) view.findViewById(R.id.danhao);
            viewhodler.time_ = (TextView) view.findViewById(R.id.time_);
            viewhodler.type = (TextView) view.findViewById(R.id.type);
            viewhodler.fuwu_bt = (TextView) view.findViewById(R.id.fuwu_bt);
            view.setTag(viewhodler);
        } else {
            viewhodler = (Viewhodler) view.getTag();
        }
        viewhodler.danhao.setText(l.getId());
        viewhodler.time_.setText(l.getOrder_date());
        // Clearing first stops the goods of a recycled row from piling up under the new ones.
        viewhodler.count_ly.removeAllViews();
        // One sub-row per good. For example, 2 goods give 2 rows, each with a name and a count
        // such as X1.
        for (int p = 0; p < l.getGoodList().size(); p++) {
            View view1 = View.inflate(context, R.layout.item, null);
            TextView decs = (TextView) view1.findViewById(R.id.decs);
            TextView count = (TextView) view1.findViewById(R.id.count);
            decs.setText(l.getGoodList().get(p).getGoods_name());
            count.setText("X" + l.getGoodList().get(p).getGoods_num());
            viewhodler.count_ly.addView(view1);
        }
        // A comment id of 0 means no comment yet: the button reads 服务评价 and the label 待评价. Any
        // other id shows 查看评价 and 已评价.
        if (l.getComment_id() == 0) {
            if (comment_type.equals("0")) {
                viewhodler.fuwu_bt.setText("服务评价");
                viewhodler.type.setText("待评价");
            } else {
                viewhodler.fuwu_bt.setText("服务评价");
                viewhodler.type.setText("待评价");
            }
        } else {
            viewhodler.fuwu_bt.setText("查看评价");
            viewhodler.type.setText("已评价");

        }
        viewhodler.fuwu_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing uses the row's own getComment_type. The adapter's comment_type field is
                // only forwarded as the extra.
                if (l.getComment_id() == 0) {
                    if (l.getComment_type().equals("1")) {
                        Intent intent = new Intent(context, SendGOODSFuwuComment.class);
                        // The write screens receive the bean under the key "bena", while the view
                        // screens below use "bean". Each receiver must read its matching key.
                        intent.putExtra("bena", l);
                        intent.putExtra("type", comment_type);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, GouwuFuwuComment.class);
                        intent.putExtra("bena", l);
                        intent.putExtra("type", comment_type);
                        context.startActivity(intent);
                    }
                } else {
                    if (l.getComment_type().equals("1")) {
                        Intent intent = new Intent(context, SendGOODFuwuCommentDetail.class);
                        intent.putExtra("bean", l);
                        // The view screens also get the int extra "bean1" set to 1.
                        // FuwuCommentDetail is the only target here that receives no "type".
                        intent.putExtra("bean1", 1);
                        intent.putExtra("type", comment_type);
                        context.startActivity(intent);
                    } else {
                        //查看评论
                        Intent intent = new Intent(context, FuwuCommentDetail.class);
                        intent.putExtra("bean", l);
                        intent.putExtra("bean1", 1);
                        context.startActivity(intent);
                    }
                }
            }
        });
        return view;
    }

    class Viewhodler {
        public TextView danhao, time_, fuwu_bt, type;
        LinearLayout count_ly;
    }
}
