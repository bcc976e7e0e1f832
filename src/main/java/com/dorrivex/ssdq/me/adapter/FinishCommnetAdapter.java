/*
 * Lists finished comments, one row per FuwuCommentFinish.DataBean. Each row shows the order id and
 * date, a label for the order type and one sub-row per good in the order. The button on each row
 * reads 查看评论 and opens a detail screen with the bean. Order type "1" goes to
 * SendGOODFuwuCommentDetail and every other type to FuwuCommentDetail. Views are recycled through
 * a holder kept in the row's tag, while the goods sub-rows are rebuilt on every bind.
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
import com.dorrivex.ssdq.bean.FuwuCommentFinish;
import com.dorrivex.ssdq.me.FuwuCommentDetail;
import com.dorrivex.ssdq.me.SendGOODFuwuCommentDetail;

import java.util.List;

public class FinishCommnetAdapter extends BaseAdapter {
    List<FuwuCommentFinish.DataBean> dataBeanList;
    /**
     * An Activity, because it starts the detail screens itself.
     */
    Activity context;

    public FinishCommnetAdapter(Activity context, List<FuwuCommentFinish.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Ids are the positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Viewhodler viewhodler;
        // Final so the button listener below reads this row's order type and bean when tapped.
        final FuwuCommentFinish.DataBean l = dataBeanList.get(i);
        // A holder is created only together with a new view. Recycled views get theirs back from
        // the tag.
        if (view == null) {
            viewhodler = new Viewhodler();
            view = View.inflate(context, R.layout.item_fuwucomment, null);
            viewhodler.count_ly = (LinearLayout) view.findViewById(R.id.count_ly);
            viewhodler.danhao = (TextView) view.findViewById(R.id.danhao);
            viewhodler.time_ = (TextView) view.findViewById(R.id.time_);
            viewhodler.fuwu_bt = (TextView) view.findViewById(R.id.fuwu_bt);
            viewhodler.type = (TextView) view.findViewById(R.id.type);
            view.setTag(viewhodler);
        } else {
            viewhodler = (Viewhodler) view.getTag();
        }
        viewhodler.danhao.setText(l.getId());
        viewhodler.fuwu_bt.setText("查看评论");
        // Six codes, "0" to "5", each map to a label. Any other code sets no label text here.
        switch (l.getOrder_type()) {
            case "0":
                viewhodler.type.setText("购物体验评价");
                break;
            case "1":
                viewhodler.type.setText("送货安装评价");
                break;
            case "2":
                viewhodler.type.setText("故障报修评价");
                break;
            case "3":
                viewhodler.type.setText("空调移机评价");
                break;
            case "4":
                viewhodler.type.setText("深度清洁评价");
                break;
            case "5":
                viewhodler.type.setText("特色服务评价");
                break;
        }
        viewhodler.time_.setText(l.getOrder_date());
        // A recycled row still holds the goods of the row it showed before, so they are cleared
        // before the new ones are added.
        viewhodler.count_ly.removeAllViews();
        // One item layout is inflated per good. For example, 3 goods add 3 sub-rows, each showing
        // the good's name and X plus its count, such as X2.
        for (int p = 0; p < l.getGoodList().size(); p++) {
            View view1 = View.inflate(context, R.layout.item, null);
            TextView decs = view1.findViewById(R.id.decs);
            TextView count = view1.findViewById(R.id.count);
            decs.setText(l.getGoodList().get(p).getGoods_name());
            count.setText("X" + l.getGoodList().get(p).getGoods_num());
            viewhodler.count_ly.addView(view1);
        }
        // Replaced on each bind so a recycled row opens the bean it now shows.
        viewhodler.fuwu_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "1" opens its own detail screen and also receives the order type as
                // "type". Every other type shares FuwuCommentDetail.
                if (l.getOrder_type().equals("1")) {
                    Intent intent = new Intent(context, SendGOODFuwuCommentDetail.class);
                    intent.putExtra("bean", l);
                    intent.putExtra("type", l.getOrder_type());
                    context.startActivity(intent);
                } else {
                    //查看评论
                    Intent intent = new Intent(context, FuwuCommentDetail.class);
                    intent.putExtra("bean", l);
                    context.startActivity(intent);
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
