/*
 * Lets the user pick at most one cash card from the order passed in the "list" extra and hands the
 * choice back under "cashPosition" with RESULT_OK. The incoming "cashPosition" index is marked
 * checked before the list is shown. CardAdapter reads the order's own card list, so its click
 * handler changes the ischecked flags on data1's beans and writes the activity's position field.
 * The commit button then returns that field, where -1 means no card.
 */
package com.dorrivex.ssdq.shangcheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.PartPayBean;
import com.dorrivex.ssdq.bean.YuLandd;

import java.math.BigDecimal;
import java.util.List;

public class PartPayCardCashActivity extends BaseActivity {
    TextView commit_bg;
    ListView cllv;
    PartPayBean.DataBean data1;
    CardAdapter cardAdapter;
    List<YuLandd.DataBean.CardListBean> dataBeanList;
    /**
     * Index of the chosen card in the card list, or -1 for none. It is set on entry, changed by
     * row clicks and read by commit.
     */
    int position = -1;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_cardlist;
    }

    @Override
    public void initContentView() {
        setTitle("使用现金卡");
        data1 = (PartPayBean.DataBean) getIntent().getSerializableExtra("list");
        position = getIntent().getIntExtra("cashPosition", -1);
        commit_bg = (TextView) findViewById(R.id.commit_bg);
        cllv = (ListView) findViewById(R.id.cllv);
        // With no cards the commit button is hidden, so the screen can only be left without
        // setResult, which reaches the caller as RESULT_CANCELED.
        if (data1.getCard_list().size() == 0) {
            commit_bg.setVisibility(View.GONE);
        }
        // Marks the card at the incoming index; with -1 or an index past the end no row is marked.
        // For example, cashPosition 2 over three cards marks the third.
        for (int i = 0; i < data1.getCard_list().size(); i++) {
            if (i == position) {
                data1.getCard_list().get(i).ischecked = true;
                break;
            }
        }
        // The adapter works on this same list object, so its flag changes are changes to data1's
        // cards.
        dataBeanList = data1.getCard_list();
        cardAdapter = new CardAdapter(this);
        cllv.setAdapter(cardAdapter);
        commit_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardAdapter != null) {
                    Intent intent = new Intent();
                    // Sent as it is, so -1 comes back when every card was unchecked.
                    intent.putExtra("cashPosition", position);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private class CardAdapter extends BaseAdapter {
        Activity context;

        public CardAdapter(Activity context) {
            this.context = context;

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
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {


            if (view == null) {
                view = View.inflate(context, R.layout.item_cardlist_cash, null);
            }
            TextView kssj = (TextView) view.findViewById(R.id.kssj);
            TextView mdssy = (TextView) view.findViewById(R.id.mdssy);
            TextView ddsq = (TextView) view.findViewById(R.id.ddsq);
            final ImageView checkimg = (ImageView) view.findViewById(R.id.ktcb);
            final YuLandd.DataBean.CardListBean dataBean = dataBeanList.get(i);
            // The row's bean rides on the image tag, and the listener reads it back at click time.
            checkimg.setTag(dataBean);
            checkimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YuLandd.DataBean.CardListBean bean = (YuLandd.DataBean.CardListBean) v.getTag();
                    // Tapping a checked card clears every flag and sets position to -1. Otherwise
                    // the card is taken when compareTo gives -1 or 0: cond_price "80" against
                    // total "100" gives -1 and is taken, while "120" gives 1 and ends at the
                    // toast.
                    if (bean.ischecked) {
                        for (YuLandd.DataBean.CardListBean b : dataBeanList) {
                            b.ischecked = false;
                            notifyDataSetChanged();
                            position = -1;
                        }
                    } else if (new BigDecimal(bean.getCond_price()).compareTo(new BigDecimal(data1.getTotal_price())) == -1 || new BigDecimal(bean.getCond_price()).compareTo(new BigDecimal(data1.getTotal_price())) == 0) {
                        // card may be used only when its required amount does not exceed the order total
                        for (YuLandd.DataBean.CardListBean b : dataBeanList) {
                            b.ischecked = false;
                        }
                        // Clearing all flags just before this keeps only one card checked.
                        // Position then takes this bean's row, e.g. 1 for the second row.
                        bean.ischecked = true;
                        position = dataBeanList.indexOf(bean);
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "不满足条件", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The icon is reset on every bind, because a reused row still shows the previous row's
            // icon.
            if (dataBean.ischecked) {
                checkimg.setImageResource(R.drawable.yixuanx);
            } else {
                checkimg.setImageResource(R.drawable.quanxuanx);
            }
            kssj.setText(dataBean.getEnd_time());
            mdssy.setText(dataBean.getCond_price_info());
            ddsq.setText(dataBean.getMoney() + "");
            return view;
        }
    }


}
