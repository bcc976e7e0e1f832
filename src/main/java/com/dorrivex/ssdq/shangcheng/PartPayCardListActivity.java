/*
 * Lists either the order's cash cards or its vouchers and lets the user tick at most one row.
 * Selection lives in the ischecked flags of the beans: each adapter's click handler updates both
 * its own list and the matching list of data1. The commit handler scans data1's list to find the
 * ticked index. A row can be ticked only if its cond_price, read as a BigDecimal, is not above the
 * order total. Commit with no tick shows a toast and keeps the screen open.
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
import com.dorrivex.ssdq.bean.PartPayBean;
import com.dorrivex.ssdq.bean.YuLandd;

import java.math.BigDecimal;
import java.util.List;

/**
 * Shared picker for cash cards or vouchers, chosen by "type". It returns the chosen index
 * under "id" with RESULT_OK.
 */
public class PartPayCardListActivity extends BaseActivity {
    TextView commit_bg;
    ListView cllv;
    PartPayBean.DataBean data1;
    /**
     * Only "12" and "123" set an adapter. Any other value leaves the list empty, so commit always
     * toasts, and a null extra makes equals throw.
     */
    String type;
    /**
     * Last index found by the commit scan.
     */
    int position;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_cardlist;
    }

    @Override
    public void initContentView() {
        // Deserialized order; its card and score lists hold the flags the commit scan reads.
        data1 = (PartPayBean.DataBean) getIntent().getSerializableExtra("list");
        type = getIntent().getStringExtra("type");
        commit_bg = (TextView) findViewById(R.id.commit_bg);
        cllv = (ListView) findViewById(R.id.cllv);
        // "12" lists cash cards, "123" lists vouchers
        if (type.equals("12")) {
            setTitle("使用现金卡");
            // An empty list hides the commit button, so the screen can only be left without a
            // result.
            if (data1.getCard_list().size() == 0) {
                commit_bg.setVisibility(View.GONE);
            }
            cllv.setAdapter(new CardAdapter(this, data1.getCard_list()));
        } else if (type.equals("123")) {
            setTitle("使用代金劵");
            if (data1.getScore_list().size() == 0) {
                commit_bg.setVisibility(View.GONE);
            }
            // The order's total_price goes in as the voucher threshold.
            cllv.setAdapter(new CuCardAdapter(this, data1.getScore_list(), data1.getTotal_price()));
        }

        commit_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays false unless the scan meets a ticked row; it decides whether the toast
                // below is shown.
                boolean flag = false;
                if (type.equals("12")) {
                    // The index of the ticked row is returned: flags false, true, false send id 1.
                    for (int i = 0; i < data1.getCard_list().size(); i++) {
                        if (data1.getCard_list().get(i).ischecked) {
                            flag = true;
                            position = i;
                            Intent intent = new Intent();
                            intent.putExtra("id", position);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                } else if (type.equals("123")) {
                    for (int i = 0; i < data1.getScore_list().size(); i++) {
                        if (data1.getScore_list().get(i).ischecked) {
                            flag = true;
                            position = i;
                            Intent intent = new Intent();
                            intent.putExtra("id", position);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }
                // Reached when there is no ticked row, and also for any type other than the two
                // handled.
                if (!flag) {
                    Toast.makeText(PartPayCardListActivity.this, "请选择", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Binds cash card rows, each with a CheckBox whose ticks are kept exclusive across the list.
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
            // The bean and the index i are captured by the listener set below.
            final YuLandd.DataBean.CardListBean dataBean = dataBeanList.get(i);
            final ViewHolder viewHolder;

            // A newly inflated row looks its views up once and keeps them in a ViewHolder tag; a
            // reused row takes them from the tag.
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
            // The listener is replaced on every bind, so a reused row acts on the bean and index
            // it now shows.
            viewHolder.ktcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox has already toggled when onClick runs, so true here means the
                    // user has just ticked it.
                    if (viewHolder.ktcb.isChecked()) {
                        // Only a cond_price at or below total_price qualifies here. "100"
                        // against "100.00" compares as 0 and is accepted, as on the cash screen. A
                        // non-numeric amount string makes the BigDecimal constructor throw.
                        if (new BigDecimal(dataBean.getCond_price()).compareTo(new BigDecimal(data1.getTotal_price())) <= 0) {
                            viewHolder.ktcb.setChecked(true);
                            dataBean.ischecked = true;
                            dataBeanList.get(i).ischecked = true;
                            data1.getCard_list().get(i).ischecked = true;
                            // Both lists are cleared at every other index, so ticking row 2 of
                            // three leaves rows 0 and 1 false.
                            for (int b = 0; b < data1.getCard_list().size(); b++) {
                                if (b != i) {
                                    data1.getCard_list().get(b).ischecked = false;
                                    dataBeanList.get(b).ischecked = false;
                                }
                            }
                            // Redraws the list so rows that lost their flag drop their tick.
                            notifyDataSetChanged();
                        } else {
                            // Undoes the tick the click made, because the card is not allowed.
                            viewHolder.ktcb.setChecked(false);
                            Toast.makeText(context, "不满足条件", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Unticking clears this row and every other row in both lists. No redraw
                        // follows, since the box itself already shows empty.
                        viewHolder.ktcb.setChecked(false);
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
            // The box follows the flag on each bind. setChecked does not call the click listener,
            // so this does not run the checks above.
            if (dataBean.ischecked) {
                viewHolder.ktcb.setChecked(true);
            } else {
                viewHolder.ktcb.setChecked(false);
            }
            viewHolder.kssj.setText(dataBean.getEnd_time());
            viewHolder.mdssy.setText(dataBean.getCond_price_info());
            viewHolder.ddsq.setText(dataBean.getMoney() + "");
            return view;
        }


        /**
         * Row views cached when the row is inflated and kept as its tag.
         */
        class ViewHolder {
            public TextView kssj;
            public TextView mdssy;
            public TextView ddsq;
            public TextView sytj;
            public CheckBox ktcb;
            public TextView jssj;
        }
    }

    /**
     * Voucher rows with the same exclusive selection as CardAdapter. The threshold is the sum
     * passed in, and cond_price must be at or below it: "50" against sum "49.99" is refused.
     */
    public class CuCardAdapter extends BaseAdapter {
        Activity context;
        /**
         * Threshold as text, parsed again with BigDecimal on every tick.
         */
        String sum;
        List<YuLandd.DataBean.ScoreListBean> dataBeanList;

        public CuCardAdapter(Activity context, List<YuLandd.DataBean.ScoreListBean> dataBeanList, String sum) {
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
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Same capture as in CardAdapter: the listener uses this bean and index.
            final YuLandd.DataBean.ScoreListBean dataBean = dataBeanList.get(i);
            final ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                // Voucher rows use their own layout but the same view ids.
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
            viewHolder.ktcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.ktcb.isChecked()) {
                        // cond_price "30" against sum "49.99" gives -1 and is taken, and "49.99"
                        // against "49.99" gives 0 and is taken too.
                        if (new BigDecimal(dataBean.getCond_price()).compareTo(new BigDecimal(sum)) <= 0) {
                            viewHolder.ktcb.setChecked(true);
                            dataBeanList.get(i).ischecked = true;
                            dataBean.ischecked = true;
                            data1.getScore_list().get(i).ischecked = true;
                            // Clears every other voucher in both lists so at most one stays
                            // ticked.
                            for (int b = 0; b < data1.getScore_list().size(); b++) {
                                if (b != i) {
                                    data1.getScore_list().get(b).ischecked = false;
                                    dataBeanList.get(b).ischecked = false;
                                }
                            }
                            // Redraws so rows cleared above lose their tick.
                            notifyDataSetChanged();
                        } else {
                            // Undoes the tick because the voucher is over the threshold.
                            viewHolder.ktcb.setChecked(false);
                            Toast.makeText(context, "不满足条件", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Unticking clears this voucher and every other one; no redraw follows.
                        viewHolder.ktcb.setChecked(false);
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
            // The box follows the flag on every bind, since reused rows keep the last row's tick.
            if (dataBean.ischecked) {
                viewHolder.ktcb.setChecked(true);
            } else {
                viewHolder.ktcb.setChecked(false);
            }
            viewHolder.kssj.setText(dataBean.getEnd_time());
            viewHolder.mdssy.setText(dataBean.getCond_price_info());
            viewHolder.ddsq.setText(dataBean.getMoney() + "");
            return view;
        }


        /**
         * Holds this row's views, found once at inflation.
         */
        class ViewHolder {
            public TextView kssj;
            public TextView mdssy;
            public TextView ddsq;
            public TextView sytj;
            public CheckBox ktcb;
            public TextView jssj;
        }
    }
}
