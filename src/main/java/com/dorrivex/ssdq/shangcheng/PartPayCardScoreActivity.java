/*
 * Lets the user choose at most one voucher from the order's score list and returns its index under
 * "id" with RESULT_OK, or -1 when none is chosen. The row at the incoming "scorePosition" is
 * marked before the list is shown. Row image clicks flip ischecked flags on dataBeanList, which is
 * the order's own list, and keep the position field in step. Commit rescans the flags before
 * finishing. No price condition is checked before a voucher is marked.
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
import com.dorrivex.ssdq.bean.PartPayBean;
import com.dorrivex.ssdq.bean.YuLandd;

import java.util.List;

public class PartPayCardScoreActivity extends BaseActivity {
    private TextView commit_bg;
    private ListView listView;
    private List<YuLandd.DataBean.ScoreListBean> dataBeanList;
    private PartPayBean.DataBean orderBean;
    /**
     * Chosen row index, or -1 for none.
     */
    private int position = -1;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_cardlist;
    }

    @Override
    public void initContentView() {
        setTitle("使用代金劵");
        orderBean = (PartPayBean.DataBean) getIntent().getSerializableExtra("list");
        position = getIntent().getIntExtra("scorePosition", -1);

        commit_bg = (TextView) findViewById(R.id.commit_bg);
        listView = (ListView) findViewById(R.id.cllv);
        // An empty list hides the commit button, so no result is set.
        if (orderBean.getScore_list().size() == 0) {
            commit_bg.setVisibility(View.GONE);
        }
        dataBeanList = orderBean.getScore_list();
        // Marks the preselected voucher; an index outside the list makes get throw.
        if (position != -1) {
            dataBeanList.get(position).ischecked = true;
        }
        listView.setAdapter(new CuCardAdapter(this));

        commit_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first flagged row wins. With no flag, position is already -1, because the
                // only way to clear a flag also resets it.
                for (int i = 0; i < dataBeanList.size(); i++) {
                    if (dataBeanList.get(i).ischecked) {
                        position = i;
                        break;
                    }
                }
                // Commit always finishes, even with nothing chosen.
                Intent intent = new Intent();
                intent.putExtra("id", position);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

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
        public View getView(int i, View view, ViewGroup viewGroup) {

            final YuLandd.DataBean.ScoreListBean dataBean = dataBeanList.get(i);
            // Reuses the recycled row, but its views are looked up on every bind.
            if (view == null) {
                view = View.inflate(context, R.layout.item_cardlist_score, null);
            }
            TextView kssj = (TextView) view.findViewById(R.id.kssj);
            TextView mdssy = (TextView) view.findViewById(R.id.mdssy);
            TextView ddsq = (TextView) view.findViewById(R.id.ddsq);
            TextView sytj = (TextView) view.findViewById(R.id.sytj);

            final ImageView checkImg = (ImageView) view.findViewById(R.id.ktcb);
            // The listener reads the bean back from the tag at click time.
            checkImg.setTag(dataBean);

            checkImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YuLandd.DataBean.ScoreListBean bean = (YuLandd.DataBean.ScoreListBean) v.getTag();
                    // Tapping the checked voucher clears every flag and resets position to -1.
                    if (bean.ischecked) {

                        for (YuLandd.DataBean.ScoreListBean b : dataBeanList) {
                            b.ischecked = false;
                            notifyDataSetChanged();
                            position = -1;
                        }
                    } else {
                        // Any other tap clears all flags and then marks this one, so exactly one
                        // is marked. Position takes its row, e.g. 0 for the first.
                        for (YuLandd.DataBean.ScoreListBean b : dataBeanList) {

                            b.ischecked = false;

                        }
                        bean.ischecked = true;
                        position = dataBeanList.indexOf(bean);
                        notifyDataSetChanged();

                    }

                }
            });

            // The icon is reset on each bind, since a reused row keeps the previous icon.
            if (dataBean.ischecked) {
                checkImg.setImageResource(R.drawable.yixuanx);
            } else {
                checkImg.setImageResource(R.drawable.quanxuanx);
            }
            kssj.setText(dataBean.getEnd_time());
            mdssy.setText(dataBean.getCond_price_info());
            // The money is shown after the ￥ sign.
            ddsq.setText("￥" + dataBean.getMoney());
            return view;
        }
    }
}
