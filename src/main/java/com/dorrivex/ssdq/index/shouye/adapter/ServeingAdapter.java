/*
 * Lists in-service orders as item_change rows with the order number, total, item count, dates and
 * goods, under a fixed in-service label with the delivery view hidden. The bian button becomes a
 * progress query that opens AnZhuangCheckActivity with the order id, its O_type and, when the
 * order has goods, the first good's thumbnail. Rows are recycled through a Viewhoder kept in the
 * view tag, and a null list shows no rows.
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
import com.dorrivex.ssdq.bean.GoodsListBean;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.index.shouye.wuliu.activity.AnZhuangCheckActivity;

import java.util.List;

public class ServeingAdapter extends BaseAdapter {
    Activity context;
    List<OrderList.DataBean> dataBeanList;
    public ServeingAdapter(Activity context, List<OrderList.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return dataBeanList==null?0:dataBeanList.size();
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
        Viewhoder viewhoder;
        if (convertView == null) {
            viewhoder = new Viewhoder();
            convertView = View.inflate(SSdqApp.getContext(), R.layout.item_change, null);
            viewhoder.songhuo = convertView.findViewById(R.id.songhuo);
            viewhoder.bian = convertView.findViewById(R.id.bian);
            viewhoder.id = convertView.findViewById(R.id.id);
            viewhoder.yiyuyue = convertView.findViewById(R.id.yiyuyue);
            viewhoder.totalsum= convertView.findViewById(R.id.totalsum);
            viewhoder.product_count = convertView.findViewById(R.id.product_count);
            viewhoder.time = convertView.findViewById(R.id.time);
            viewhoder.yytime = convertView.findViewById(R.id.yytime);
            viewhoder.item= convertView.findViewById(R.id.item_child);

            convertView.setTag(viewhoder);
        } else {
            viewhoder = (Viewhoder) convertView.getTag();
        }

        // Kept final so the click listener below captures this row's order rather than whatever
        // the recycled view showed before.
        final OrderList.DataBean dataBean = dataBeanList.get(position);

        // These texts are the same for every order and are set on each bind.
        viewhoder.bian.setText("进度查询");
        viewhoder.yiyuyue.setText("服务中");
        viewhoder.yytime.setText(dataBean.getSainsdate());
        viewhoder.songhuo.setVisibility(View.GONE);

        viewhoder.bian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent=new Intent(context, AnZhuangCheckActivity.class);
               intent.putExtra("id",dataBean.getSaid());
               intent.putExtra("otype",dataBean.getO_type());
               // The thumbnail extra is added only when the order has goods, so the receiving
               // screen may find "tumb" absent; getGoodsList() itself must be non-null.
               if (dataBean.getGoodsList().size()!=0){
                   intent.putExtra("tumb",dataBean.getGoodsList().get(0).getThumb());
               }
                context.startActivity(intent);
            }
        });
        viewhoder.id.setText(dataBean.getSaid()+"");
        // The total is shown as received after a yuan sign, without the rounding helper used
        // elsewhere.
        viewhoder.totalsum.setText("￥"+dataBean.getSaSaleRMB());
        viewhoder.product_count.setText(dataBean.getGoodsCount()+"");
        viewhoder.time.setText(dataBean.getSaMakDate()+"");

       // Child rows from a recycled view are removed before this order's goods are added again.
       viewhoder.item.removeAllViews();
        for (int i=0;i<dataBean.getGoodsList().size();i++) {
            // Child rows are inflated with the activity, while the row itself uses the application
            // context.
            View views= View.inflate(context, R.layout.item_item_change, null);
            TextView Gdesc=views.findViewById(R.id.Gdesc);
            TextView Sasale_price=views.findViewById(R.id.Sasale_price);
            TextView count=views.findViewById(R.id.count);
            Gdesc.setText(dataBean.getGoodsList().get(i).getGdesc());
            Sasale_price.setText(dataBean.getGoodsList().get(i).getSasale_price());
            count.setText("X"+dataBean.getGoodsList().get(i).getSaQty());
            viewhoder.item.addView(views);
        }
        return convertView;
    }
    class Viewhoder {
        public TextView songhuo, bian, id, yiyuyue,totalsum,product_count,time,yytime;
        public TextView Gdesc,Sasale_price,count;
        public LinearLayout item;
        public ImageView imageView4;
    }
}
