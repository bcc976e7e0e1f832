/*
 * Lets the user pick at most one cash card or one voucher from an order and returns the chosen
 * index to the calling activity. The "type" extra picks the mode: "12" binds the card list to
 * CardAdapter, and "123" binds the voucher list to CuCardAdapter. Both adapters record the
 * selection in the ischecked flags of the list items held by data1. The confirm button's listener
 * later scans those flags for the index it sends back as the "id" extra. Any other type leaves the
 * list without an adapter and the confirm button without effect.
 */
package com.dorrivex.ssdq.shangcheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.YuLandd;

import java.math.BigDecimal;
import java.util.List;

public class CardListActivity extends BaseActivity {
    TextView commit_bg;
    ListView cllv;
    YuLandd.DataBean data1;
    String type;
    /**
     * Index sent back as the result; it stays -1 when no item is flagged at confirm time.
     */
    int position = -1;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        // The layout returned here must contain commit_bg and cllv, because initContentView looks
        // both up and uses them without null checks.
        return R.layout.layout_cardlist;
    }

    @Override
    public void initContentView() {
        // The "list" and "type" extras must both be present, because data1 and type are
        // dereferenced without a null check.
        data1 = (YuLandd.DataBean) getIntent().getSerializableExtra("list");
        type = getIntent().getStringExtra("type");

        commit_bg = (TextView) findViewById(R.id.commit_bg);
        cllv = (ListView) findViewById(R.id.cllv);
        if (type.equals("12")) {
            setTitle("使用现金卡");
            // With no cards to choose from, the confirm button is hidden, so this screen sets no
            // result through it.
            if(data1.getCard_list().size() == 0) {
                commit_bg.setVisibility(View.GONE);
            }
            cllv.setAdapter(new CardAdapter(this,data1.getCard_list()));
        }else if(type.equals("123")) {
            setTitle("使用代金劵");
            if(data1.getScore_list().size() == 0) {
                commit_bg.setVisibility(View.GONE);
            }
            // The voucher adapter is given the order total to test each voucher's threshold
            // against, while CardAdapter reads data1's total itself.
            cllv.setAdapter(new CuCardAdapter(this, data1.getScore_list(),data1.getTotal_price()));
        }

        commit_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("12")) {

                    // The scan has no break, so if several cards are flagged the last one wins;
                    // the adapter's click handler clears all others whenever one is ticked.
                    for (int i = 0; i < data1.getCard_list().size(); i++) {
                        if (data1.getCard_list().get(i).ischecked) {
                            position = i;
                        }
                    }

                    Intent intent = new Intent();
                    // The caller gets the index, or -1 when nothing is flagged, and RESULT_OK is
                    // set in both cases.
                    intent.putExtra("id", position);
                    setResult(RESULT_OK, intent);
                    finish();

                } else if (type.equals("123")) {
                    // Same last-flag-wins scan as the card branch, applied to the voucher list.
                    for (int i = 0; i < data1.getScore_list().size(); i++) {
                        if (data1.getScore_list().get(i).ischecked) {
                            position = i;
                        }

                    }
                    Intent intent = new Intent();
                    intent.putExtra("id", position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    /**
     * Binds vouchers to rows showing end time, condition text and amount, with a checkbox that
     * keeps at most one voucher selected and refuses vouchers whose threshold exceeds sum.
     */
    public class CuCardAdapter extends BaseAdapter {

        Activity context;
        List<YuLandd.DataBean.ScoreListBean> dataBeanList;
        /**
         * Order total as a decimal string, compared against each voucher's cond_price.
         */
        String sum;

        public CuCardAdapter(Activity context, List<YuLandd.DataBean.ScoreListBean> dataBeanList,String sum) {

            this.context = context;
            this.dataBeanList = dataBeanList;
            this.sum = sum;
        }

        @Override
        public int getCount() {

            return dataBeanList == null ? 0 : dataBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            // Selection is tracked through the beans' ischecked flags rather than item ids, so
            // these return placeholder values.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final YuLandd.DataBean.ScoreListBean dataBean = dataBeanList.get(i);
            final ViewHolder viewHolder;
            // A recycled row is reused when ListView offers one, and the holder kept as its tag
            // saves repeating the findViewById calls.
            if (view == null) {
                viewHolder = new ViewHolder();

                view = View.inflate(context, R.layout.item_cuxiao, null);

                viewHolder.kssj = (TextView) view.findViewById(R.id.kssj);
                viewHolder.mdssy = (TextView) view.findViewById(R.id.mdssy);
                viewHolder.ddsq = (TextView) view.findViewById(R.id.ddsq);
                viewHolder.sytj = (TextView) view.findViewById(R.id.sytj);
                viewHolder.ktcb = (CheckBox) view.findViewById(R.id.ktcb);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final ViewHolder finalViewHolder = viewHolder;
            // A new listener is set on every bind so that it captures this row's position i and
            // bean; a listener left from an earlier bind would act on a different item.
            viewHolder.ktcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CheckBox flips its own state before onClick runs, so isChecked() here is
                    // the state the user just chose.
                    if (finalViewHolder.ktcb.isChecked()) {
                        // A voucher is accepted when cond_price is at or below sum. For
                        // example, a cond_price of 100 with a sum of 100 is accepted. Both strings
                        // must parse as decimals, or BigDecimal throws.
                        if((new BigDecimal(dataBean.getCond_price())).compareTo(new BigDecimal(sum)) <= 0) {
                            finalViewHolder.ktcb.setChecked(true);
                            // The flag is written through dataBeanList, the captured bean and
                            // data1's list, so the confirm scan, which reads data1's list, sees
                            // it.
                            dataBeanList.get(i).ischecked = true;
                            dataBean.ischecked = true;
                            data1.getScore_list().get(i).ischecked = true;
                            // Clears every other voucher so at most one stays selected, then
                            // redraws the rows so boxes already on screen show the cleared state.
                            for (int b = 0; b < data1.getScore_list().size(); b++) {
                                if (b != i) {
                                    data1.getScore_list().get(b).ischecked = false;
                                    dataBeanList.get(b).ischecked = false;
                                }
                            }
                            notifyDataSetChanged();
                        }else {
                            // Reverts the box the user just ticked, because the voucher's
                            // threshold is above the order total.
                            finalViewHolder.ktcb.setChecked(false);
                            Toast.makeText(context, "不满足条件", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Unticking clears this voucher and every other one, so nothing is
                        // selected and confirming returns -1.
                        finalViewHolder.ktcb.setChecked(false);
                        dataBeanList.get(i).ischecked = false;
                        dataBean.ischecked = false;
                        data1.getScore_list().get(i).ischecked = false;
                        for (int b = 0; b < data1.getScore_list().size(); b++) {
                            if (b != i) {
                                data1.getScore_list().get(b).ischecked = false;
                                dataBeanList.get(b).ischecked = false;
                            }
                        }
                    }
                }
            });
            // The box is set from the bean on every bind because a recycled row still shows the
            // previous item's state; setChecked does not fire the OnClickListener, so the
            // selection logic does not rerun.
            if (dataBean.ischecked) {
                viewHolder.ktcb.setChecked(true);
            } else {
                finalViewHolder.ktcb.setChecked(false);
            }


            viewHolder.kssj.setText(dataBean.getEnd_time());
            viewHolder.mdssy.setText(dataBean.getCond_price_info());
            // Vouchers show the amount after a currency sign, while the cash card rows show the
            // bare value.
            viewHolder.ddsq.setText("￥" + dataBean.getMoney());

            return view;
        }

        class ViewHolder {
            public TextView kssj, jssj, mdssy, ddsq, sytj;
            public CheckBox ktcb;
        }
    }


    /**
     * Binds cash cards with the same row layout fields and single-selection rules as
     * CuCardAdapter, but compares each card's threshold with data1's total price.
     */
    public class CardAdapter extends BaseAdapter {

        Activity context;
        List<YuLandd.DataBean.CardListBean> dataBeanList;

        public CardAdapter(Activity context, List<YuLandd.DataBean.CardListBean> dataBeanList) {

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
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            final YuLandd.DataBean.CardListBean dataBean = dataBeanList.get(i);

            final ViewHolder viewHolder;
            if (view == null) {

                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.item_cardlist, null);
                viewHolder.kssj = (TextView) view.findViewById(R.id.kssj);
                viewHolder.mdssy = (TextView) view.findViewById(R.id.mdssy);
                viewHolder.ddsq = (TextView) view.findViewById(R.id.ddsq);
                viewHolder.sytj = (TextView) view.findViewById(R.id.sytj);
                viewHolder.ktcb = (CheckBox) view.findViewById(R.id.ktcb);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            final ViewHolder finalViewHolder = viewHolder;

            viewHolder.ktcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalViewHolder.ktcb.isChecked()) {

                        // BigDecimal.compareTo returns -1, 0 or 1 and ignores scale, so the card
                        // is accepted when cond_price is below or equal to the total: "100.00"
                        // against "100" gives 0 and passes, while 50 against 49.99 gives 1 and is
                        // refused. Both strings must parse as decimals.
                        if ((new BigDecimal(dataBean.getCond_price())).compareTo(new BigDecimal(data1.getTotal_price())) == -1 || (new BigDecimal(dataBean.getCond_price())).compareTo(new BigDecimal(data1.getTotal_price())) == 0) {
                            finalViewHolder.ktcb.setChecked(true);
                            dataBean.ischecked = true;
                            dataBeanList.get(i).ischecked = true;
                            data1.getCard_list().get(i).ischecked = true;
                            // Clears every other card so that a single card stays selected, then
                            // redraws so that visible rows match the flags.
                            for (int b = 0; b < data1.getCard_list().size(); b++) {
                                if (b != i) {
                                    data1.getCard_list().get(b).ischecked = false;
                                    dataBeanList.get(b).ischecked = false;
                                }
                            }

                            notifyDataSetChanged();
                        }else {
                            finalViewHolder.ktcb.setChecked(false);
                            Toast.makeText(context, "不满足条件", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Unticking leaves no card selected, so confirming returns -1.
                        finalViewHolder.ktcb.setChecked(false);

                        dataBean.ischecked = false;
                        dataBeanList.get(i).ischecked = false;
                        data1.getCard_list().get(i).ischecked = false;

                        for (int b = 0; b < data1.getCard_list().size(); b++) {
                            if (b != i) {
                                data1.getCard_list().get(b).ischecked = false;
                                dataBeanList.get(b).ischecked = false;
                            }
                        }
                    }
                }
            });
            // Recycled rows must be reset from the bean, as in CuCardAdapter; setChecked here does
            // not trigger the click handler.
            if (dataBean.ischecked) {
                finalViewHolder.ktcb.setChecked(true);
            }else {
                finalViewHolder.ktcb.setChecked(false);
            }

            viewHolder.kssj.setText(dataBean.getEnd_time());
            viewHolder.mdssy.setText(dataBean.getCond_price_info());
            // Concatenating with an empty string always passes text to setText, so a numeric money
            // value is never taken as a resource id.
            viewHolder.ddsq.setText("" + dataBean.getMoney());

            return view;
        }

        class ViewHolder {

            public TextView kssj, jssj, mdssy, ddsq, sytj;
            public CheckBox ktcb;
        }
    }
}
