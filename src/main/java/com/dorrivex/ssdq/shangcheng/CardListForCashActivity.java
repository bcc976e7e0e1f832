/*
 * Shows the order's cash cards with image toggles and returns the index of the chosen card,
 * keeping position as the running record of the selection. The caller's earlier choice arrives as
 * "cashPosition" and is flagged on its card before the adapter is bound. The adapter's click
 * handler then moves the selection or clears it, updating position as it goes. The confirm button
 * sends position back under the same "cashPosition" key.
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
import com.dorrivex.ssdq.bean.YuLandd;

import java.math.BigDecimal;
import java.util.List;

public class CardListForCashActivity extends BaseActivity {

    TextView commit_bg;
    ListView cllv;
    /**
     * Selected card index, -1 for none; the adapter's click handler keeps it in step with the
     * cards' ischecked flags.
     */
    int position = -1;
    CardAdapter cardAdapter;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_cardlist;
    }

    YuLandd.DataBean data1;

    List<YuLandd.DataBean.CardListBean> dataBeanList ;

    @Override
    public void initContentView() {
        setTitle("使用现金卡");
        // The "orderBean" extra must be present, because data1 is dereferenced without a null
        // check.
        data1 = (YuLandd.DataBean)getIntent().getSerializableExtra("orderBean");
        position = getIntent().getIntExtra("cashPosition", -1);


        commit_bg = (TextView) findViewById(R.id.commit_bg);
        cllv = (ListView) findViewById(R.id.cllv);
        if (data1.getCard_list().size() == 0) {
            commit_bg.setVisibility(View.GONE);
        }

        // Flags only the card whose index equals the incoming position; -1 or an out-of-range
        // value matches no index and flags nothing.
        for (int i = 0; i < data1.getCard_list().size(); i++) {
            if (i == position) {
                data1.getCard_list().get(i).ischecked = true;
                break;
            }
        }
        // The adapter reads this field directly, so it has to be set before the adapter is
        // attached.
        dataBeanList = data1.getCard_list();
        cardAdapter = new CardAdapter(this);
        cllv.setAdapter(cardAdapter);

        commit_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回选中的id给上一个页面
                if (cardAdapter != null) {

                    Intent intent = new Intent();
                    // position is sent as it stands, so it is -1 when the user has cleared the
                    // selection or never made one.
                    intent.putExtra("cashPosition", position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    /**
     * Each card gets an image toggle instead of a checkbox, so the checked look comes only from
     * the image chosen from the bean's flag.
     */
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
                // Without a holder, the row's child views are looked up again on every bind.
                view = View.inflate(context, R.layout.item_cardlist_cash, null);
            }

            TextView kssj = (TextView) view.findViewById(R.id.kssj);
            TextView mdssy = (TextView) view.findViewById(R.id.mdssy);
            TextView ddsq = (TextView) view.findViewById(R.id.ddsq);
            ImageView checkimg = (ImageView) view.findViewById(R.id.ktcb);
            final YuLandd.DataBean.CardListBean dataBean = dataBeanList.get(i);

            // The bean is stored as the image's tag and read back on click, so a recycled row acts
            // on the card it currently shows.
            checkimg.setTag(dataBean);

            checkimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YuLandd.DataBean.CardListBean bean = (YuLandd.DataBean.CardListBean)v.getTag();
                    // Tapping the selected card clears every flag and resets position to -1.
                    if (bean.ischecked) {
                        for (YuLandd.DataBean.CardListBean b : dataBeanList) {
                            b.ischecked = false;
                            notifyDataSetChanged();
                            position = -1;
                        }
                    }else {

                        // Selects the card only when cond_price is at or below the order total;
                        // for example, a cond_price of 200 against a total of 150 gives 1, and
                        // only the toast is shown.
                        if((new BigDecimal(bean.getCond_price())).compareTo(new BigDecimal(data1.getTotal_price())) == -1 || (new BigDecimal(bean.getCond_price())).compareTo(new BigDecimal(data1.getTotal_price())) == 0) {
                            for (YuLandd.DataBean.CardListBean b : dataBeanList) {
                                b.ischecked = false;
                            }
                            bean.ischecked = true;
                            // position follows the newly chosen card's index in dataBeanList.
                            position = dataBeanList.indexOf(bean);
                            notifyDataSetChanged();
                        }else {
                            Toast.makeText(context, "不满足条件", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // The image is the only indicator of selection, so it is set from the flag on every
            // bind.
            if (dataBean.ischecked) {
                checkimg.setImageResource(R.drawable.yixuanx);
            } else {
                checkimg.setImageResource(R.drawable.quanxuanx);
            }

            kssj.setText(dataBean.getEnd_time());
            mdssy.setText(dataBean.getCond_price_info());
            ddsq.setText("" + dataBean.getMoney());

            return view;
        }
    }
}
