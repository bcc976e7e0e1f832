/*
 * Lists the order's vouchers with image toggles and returns the index of the selected one; unlike
 * the cash card screen, any voucher can be picked without a price check. The earlier choice comes
 * in as "scorePosition" and is flagged before binding. The adapter moves or clears the flag and
 * position on each tap. The confirm button reads the flags back and returns the index under "id".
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

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.YuLandd;

import java.util.List;

public class CardListForScoreActivity extends BaseActivity {
    private TextView commit_bg;
    private ListView listView;
    private int position = -1;
    private YuLandd.DataBean orderBean;
    private List<YuLandd.DataBean.ScoreListBean> dataBeanList;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_cardlist;
    }

    @Override
    public void initContentView() {
        setTitle("使用代金劵");

        // The "orderBean" extra must be supplied, because its voucher list is used without a null
        // check.
        orderBean = (YuLandd.DataBean) getIntent().getSerializableExtra("orderBean");
        position = getIntent().getIntExtra("scorePosition", -1);

        commit_bg = (TextView) findViewById(R.id.commit_bg);
        listView = (ListView) findViewById(R.id.cllv);
        if (orderBean.getScore_list().size() == 0) {
            commit_bg.setVisibility(View.GONE);
        }
        dataBeanList = orderBean.getScore_list();
        // Any value other than -1 is used directly as an index, so it must fall within the voucher
        // list or get() throws.
        if (position != -1){
            dataBeanList.get(position).ischecked = true;
        }
        listView.setAdapter(new CuCardAdapter(this));

        //如果点击确认
        commit_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the first flagged voucher; if none is flagged, the field's current value
                // is sent, which the adapter sets to -1 when the selection is cleared.
                for (int i = 0; i < dataBeanList.size(); i++) {
                    if (dataBeanList.get(i).ischecked) {
                        position = i;
                        break;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("id", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * Binds vouchers to rows with an image toggle, sharing position and dataBeanList with the
     * activity.
     */
    public class CuCardAdapter extends BaseAdapter {
        Activity context;

        public CuCardAdapter(Activity context) {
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final YuLandd.DataBean.ScoreListBean dataBean = dataBeanList.get(i);
            if (view == null) {
                view = View.inflate(context, R.layout.item_cardlist_score, null);
            }

            TextView kssj = (TextView) view.findViewById(R.id.kssj);
            TextView mdssy = (TextView) view.findViewById(R.id.mdssy);
            TextView ddsq = (TextView) view.findViewById(R.id.ddsq);
            TextView sytj = (TextView) view.findViewById(R.id.sytj);
            ImageView checkImg = (ImageView) view.findViewById(R.id.ktcb);
            // The bean is stored as the image's tag and read back on click, so a recycled row acts
            // on the voucher it currently shows.
            checkImg.setTag(dataBean);
            checkImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YuLandd.DataBean.ScoreListBean dataBean = (YuLandd.DataBean.ScoreListBean) v.getTag();
                    // Tapping the selected voucher clears every flag and resets position to -1.
                    if (dataBean.ischecked) {
                        for (YuLandd.DataBean.ScoreListBean b : dataBeanList) {
                            b.ischecked = false;
                            notifyDataSetChanged();
                            position = -1;
                        }
                    } else {
                        // No threshold check is made: all vouchers are cleared, then the tapped
                        // one is flagged and its index stored.
                        for (YuLandd.DataBean.ScoreListBean b : dataBeanList) {
                            b.ischecked = false;
                        }
                        dataBean.ischecked = true;
                        position = dataBeanList.indexOf(dataBean);
                        notifyDataSetChanged();
                    }
                }
            });

            // The image is reset from the flag on every bind, since recycled rows keep the
            // previous item's image.
            if (dataBean.ischecked) {
                checkImg.setImageResource(R.drawable.yixuanx);
            } else {
                checkImg.setImageResource(R.drawable.quanxuanx);
            }
            kssj.setText(dataBean.getEnd_time());
            mdssy.setText(dataBean.getCond_price_info());
            // The amount is shown after a currency sign, as in CardListActivity's voucher rows.
            ddsq.setText("￥" + dataBean.getMoney());

            return view;
        }
    }
}
