/*
 * Shows a server-fetched list of items with one checkbox each, lets the user keep at most one
 * checked, and hands the checked item back to the calling activity. initContentView wires the
 * confirm view and starts the fetch. The fetch callback stores the list in data1 and attaches the
 * adapter, whose rows read and flip each item's ischeck flag. The confirm click then scans data1
 * for the checked item, so the list must have arrived before a result can be returned.
 */
package com.dorrivex.ssdq.index.shouye.yiji;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.QYlistBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.utils.GlideUtils;

import java.util.ArrayList;

public class Yiselect extends BaseActivity implements View.OnClickListener {
    ListView lvv;
    Myadapter m;
    RadioGroup gd;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.yijiselect_layout;
    }

    @Override
    public void initContentView() {

        // The title depends only on whether the caller passed an int extra named ni: a missing
        // extra yields the -1 default and the first title, and any other value yields the second.
        if (getIntent().getIntExtra("ni", -1) == -1) {
            setTitle("选择移机商品");
        } else {
            setTitle("选择保养商品");
        }

        findViewById(R.id.byqd_bg).setOnClickListener(this);
        lvv = (ListView) findViewById(R.id.lvv);
        initdata();
    }

    /**
     * Stays null until the first successful fetch; the selection state lives in each item's
     * ischeck field.
     */
    ArrayList<QYlistBean.DataBean> data1;

    private void initdata() {

        // Each successful response replaces data1 and installs a fresh adapter, which drops any
        // earlier selection.
        HttpHelper.demandMessList("1", new ArrayCallBack<QYlistBean.DataBean>(this) {

            @Override
            public void onSuccess(ArrayList<QYlistBean.DataBean> data1) {
                Yiselect.this.data1 = data1;
                m = new Myadapter();
                lvv.setAdapter(m);

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.byqd_bg:
                boolean flag = false;
                // the list may not have loaded yet
                if (data1 != null) {
                    for (int i = 0; i < data1.size(); i++) {
                        // The checked item goes back as extra bean with RESULT_OK; putExtra needs
                        // the bean to be Serializable or Parcelable.
                        if (data1.get(i).ischeck) {
                            flag = true;
                            Intent iten = new Intent();
                            iten.putExtra("bean", data1.get(i));
                            setResult(RESULT_OK, iten);
                            finish();
                        }
                    }
                }
                // Reached with flag false when nothing is checked or data1 is still null.
                if (!flag) {
                    Toast.makeText(this, "请选择移机商品", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


    class Myadapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data1.size();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            Viewh v;
            // A new row is inflated, and its child views cached in a Viewh tag, only when no
            // recycled row is offered.
            if (view == null) {
                v = new Viewh();
                view = View.inflate(Yiselect.this, R.layout.item_by, null);
                v.img = (ImageView) view.findViewById(R.id.img);
                v.gdecs = (TextView) view.findViewById(R.id.gdecs);
                v.gdecs_ = (TextView) view.findViewById(R.id.gdecs_);
                v.ktcb = (CheckBox) view.findViewById(R.id.ktcb);
                view.setTag(v);
            } else {
                v = (Viewh) view.getTag();
            }

            final QYlistBean.DataBean databean = data1.get(position);
            v.gdecs.setText(databean.getGname_desc());
            v.gdecs_.setText(databean.getTitle());
            // The checkbox is rewritten on every bind from ischeck, because a recycled row still
            // shows the previous item's state.
            if (databean.ischeck) {
                v.ktcb.setChecked(true);
            } else {
                v.ktcb.setChecked(false);
            }
            // single selection: checking one item unchecks all others
            v.ktcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a checked item clears it, leaving nothing selected; tapping an
                    // unchecked one sets it and clears the rest. With items 0 to 2 and item 1
                    // checked, tapping item 2 leaves only item 2 true.
                    if (databean.ischeck) {
                        data1.get(position).ischeck = false;
                    } else {
                        data1.get(position).ischeck = true;
                        for (int i = 0; i < data1.size(); i++) {
                            if (i != position) {
                                data1.get(i).ischeck = false;
                            }
                        }

                    }
                    // Rebinding all visible rows makes the cleared checkboxes show as unchecked.
                    Myadapter.this.notifyDataSetChanged();

                }
            });

            GlideUtils.setimg(Yiselect.this, databean.getThumb(), v.img);

            return view;
        }

        class Viewh {
            public ImageView img;
            public TextView gdecs;
            public TextView gdecs_;
            public CheckBox ktcb;
        }

    }
}
