/*
 * Lists repair orders in a ListView. Each row shows the order id, date and a status label, plus
 * one nested line with the goods number, description, price and quantity. A radio button in each
 * row opens the next screen according to the order's button style: DaoShop for styles 0 and 3, and
 * InMenu for style 1. Rows are recycled without a holder, so each bind looks its child views up
 * again.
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
import com.dorrivex.ssdq.bean.RepairList;
import com.dorrivex.ssdq.index.shouye.weixiu.DaoShop;
import com.dorrivex.ssdq.index.shouye.weixiu.InMenu;

import java.util.List;

public class RepairAdapter extends BaseAdapter {
    private Activity activity;
    private List<RepairList.DataBean> dataBeanList;

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Every position reports the same type, so getView always takes case 1 of its switch.
     */
    @Override
    public int getItemViewType(int position) {

        return 1;
    }

    public RepairAdapter(Activity activity, List<RepairList.DataBean> dataBeanList) {
        this.activity = activity;
        this.dataBeanList = dataBeanList;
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


        switch (getItemViewType(i)){
            case 1:
                // Only a null view is inflated. A recycled row keeps its old content until the
                // setters below overwrite it.
                if(view == null){
                    view = View.inflate(SSdqApp.getContext(), R.layout.item_repair,null);
                }
                RadioButton songhuo1 = (RadioButton) view.findViewById(R.id.rbx);
                TextView sid = (TextView) view.findViewById(R.id.sid);
                TextView status = (TextView) view.findViewById(R.id.status);
                TextView time = (TextView) view.findViewById(R.id.time);

                LinearLayout item_layout = (LinearLayout) view.findViewById(R.id.item_layout);

                // The index must be below getCount(). The bean is final because the click listener
                // captures it.
                final RepairList.DataBean dataBean = dataBeanList.get(i);

                sid.setText(dataBean.getSaid());
                time.setText(dataBean.getSaMakDate());
                // Only codes 1, 3 and 5 set a label, and other codes clear the status text.
                // A null status throws NullPointerException in the string switch.
                switch (dataBean.getCurStatus()){
                    case "1":
                        status.setText("待付款");
                        break;
                    case "3":
                        status.setText("待发货");
                        break;
                    case "5":
                        status.setText("待收货");
                        break;
                    default:
                        status.setText("");
                        break;

                }


                // Clearing the nested container first keeps a recycled row from gaining one more
                // goods line on every bind.
                item_layout.removeAllViews();
                View view1 = View.inflate(SSdqApp.getContext(),R.layout.item_item_repair, null);
                TextView bianhao = (TextView) view1.findViewById(R.id.bianhao);
                TextView name_ = (TextView) view1.findViewById(R.id.name_);
                TextView price_ = (TextView) view1.findViewById(R.id.price_);
                TextView count = (TextView) view1.findViewById(R.id.count);

                name_.setText(dataBean.getGdesc());
                // The price gets a currency-sign prefix and the quantity an X, so price 25 and
                // quantity 2 show "￥25" and "X2".
                price_.setText("￥"+dataBean.getSasale_price());
                count.setText("X"+dataBean.getSaQty());
                bianhao.setText(dataBean.getGid());
                item_layout.addView(view1);

                // Setting a new listener on each bind replaces the previous one, so a recycled row
                // always acts on its current order. Styles 0 and 3 pass only the style number
                // under "bean", style 1 passes the whole order bean, and any other style does
                // nothing.
                songhuo1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ( dataBean.getRepair_btn_style()== 0) {
                            Intent i = new Intent(activity, DaoShop.class);
                            i.putExtra("bean",  dataBean.getRepair_btn_style());
                            activity.startActivity(i);
                        } else if ( dataBean.getRepair_btn_style() == 1) {
                            Intent i = new Intent(activity, InMenu.class);
                            i.putExtra("bean",  dataBean);
                            activity.startActivity(i);
                        } else if ( dataBean.getRepair_btn_style() == 3) {
                            Intent i = new Intent(activity, DaoShop.class);
                            i.putExtra("bean",  dataBean.getRepair_btn_style());
                            activity.startActivity(i);
                        }
                    }
                });
                break;

            default:
                break;
        }
        return view;


    }
}
