/*
 * Binds service requests to list rows, each showing a status label, the request id, the order date
 * and the goods it covers. A request whose type is "6" takes its label text from sub_type and
 * sub_status, and every other type takes it from status. A tap on the row's radio button opens
 * ReturnDetail with only the request id for type "6", and otherwise opens BaoxiuActivity with the
 * whole bean and the adapter's type value.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.AllserviceBean;
import com.dorrivex.ssdq.me.BaoxiuActivity;
import com.dorrivex.ssdq.me.ReturnDetail;

import java.util.List;

public class JinduAdapter  extends BaseAdapter {
    Activity context;
    private List<AllserviceBean.DataBean> dataBeanList;
    /**
     * Passed to BaoxiuActivity on click and shared by every row of the adapter.
     */
    int type;

    public JinduAdapter(Activity context,List<AllserviceBean.DataBean> dataBeanList,int type){
        this.context = context;
        this.dataBeanList = dataBeanList;
        this.type = type;
    }

    /**
     * The click handler reads this field when tapped, not when the row was bound, so a change here
     * applies to later taps on rows already on screen without rebinding them.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return dataBeanList==null?0: dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, and getItemId always returns 0; rows are read from dataBeanList by position
        // in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder viewHoder ;
        // Inflates item_jindu only when no recycled row is offered, and caches its child views in
        // the tag.
        if (convertView==null){
            viewHoder = new ViewHoder();
            convertView = View.inflate(SSdqApp.getContext(), R.layout.item_jindu,null);
            viewHoder.songhuo1 = (RadioButton) convertView.findViewById(R.id.rbx);
            viewHoder.ser_status = (TextView) convertView.findViewById(R.id.ser_status);
            viewHoder.ser_num = (TextView) convertView.findViewById(R.id.ser_num);
            viewHoder.ser_time = (TextView) convertView.findViewById(R.id.ser_time);
            viewHoder.type = (TextView) convertView.findViewById(R.id.type);
            viewHoder.item_jindu = (LinearLayout) convertView.findViewById(R.id.item_jindu);
            convertView.setTag(viewHoder);
        }else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        final AllserviceBean.DataBean bean = dataBeanList.get(position);
        // Cleared first, so a code not matched below leaves the label blank instead of keeping the
        // text of this recycled row's previous request. For example, sub_status "2" matches none
        // of 1, 9, 3, 4 or 5.
        viewHoder.ser_status.setText("");
        if (bean.getType().equals("6")){
            viewHoder.type.setVisibility(View.VISIBLE);
            // Only sub_type "1" is labelled 退货, and every other value, null excepted, gets 换货.
            if (bean.getSub_type().equals("1")){
                viewHoder.type.setText("退货");
            }else {
                viewHoder.type.setText("换货");
            }
            // Putting the literal first means a null sub_status matches nothing, so the label
            // stays blank.
            if ("1".equals(bean.getSub_status())){
                viewHoder.ser_status.setText("已提交");
            }else if("9".equals(bean.getSub_status())){
                viewHoder.ser_status.setText("审核不通过");
            }else if("3".equals(bean.getSub_status())){
                viewHoder.ser_status.setText("审核通过");
            }else if("4".equals(bean.getSub_status())){
                viewHoder.ser_status.setText("处理中");
            }else if("5".equals(bean.getSub_status())){
                viewHoder.ser_status.setText("已完成");
            }
        }else {
            // The type label is hidden here because a recycled row may have shown it for a type
            // "6" request.
            viewHoder.type.setVisibility(View.GONE);
            if ("1".equals(bean.getStatus())){
                viewHoder.ser_status.setText("已提交");
            }else if("2".equals(bean.getStatus())){
                viewHoder.ser_status.setText("服务中");
            }else if("3".equals(bean.getStatus())){
                viewHoder.ser_status.setText("服务完成");
            }
        }

        viewHoder.ser_time.setText(bean.getOrder_date());
        viewHoder.ser_num.setText(bean.getId());
        // Removes the previous request's goods lines, then adds one item_item_jindu view per goods
        // entry, with the quantity prefixed by x, as in x3.
        viewHoder.item_jindu.removeAllViews();
        for (int b = 0;b<bean.getGoodList().size();b++){
            View view = View.inflate(context, R.layout.item_item_jindu,null);
            TextView name_ser = (TextView) view.findViewById(R.id.name_ser);
            TextView count_ser  = (TextView) view.findViewById(R.id.count_ser);
            name_ser.setText(bean.getGoodList().get(b).getGoods_name());
            count_ser.setText("x"+bean.getGoodList().get(b).getGoods_num());
            viewHoder.item_jindu.addView(view);
        }

        // Attached again on each bind, so a recycled row opens the screen for its current request.
        // Both targets read the key "bean": ReturnDetail receives only the id string, and
        // BaoxiuActivity receives the whole bean.
        viewHoder.songhuo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getType().equals("6")){
                    Intent intent = new Intent(context, ReturnDetail.class);
                    intent.putExtra("bean",bean.getId());
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, BaoxiuActivity.class);
                    intent.putExtra("bean",bean);
                    intent.putExtra("type",type);
                    context.startActivity(intent);
                }

            }
        });


        return convertView;
    }

    class ViewHoder{
        public RadioButton songhuo1;
        public TextView ser_status;
        public TextView ser_num;
        public TextView ser_time;
        public TextView type;
        public LinearLayout item_jindu;
    }
}
