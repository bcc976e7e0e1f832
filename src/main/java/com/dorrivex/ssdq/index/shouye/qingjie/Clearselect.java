/*
 * Loads a list with HttpHelper.demandMessList("0") and shows each entry with an image, two texts
 * and a check box. The boxes act as single choice through the ischeck flag on each bean, not
 * through view state. The confirm view gathers the ticked beans into a SelectList and returns it
 * as the "bean" extra with RESULT_OK. With nothing ticked, it shows a toast and stays open. The
 * title depends on whether the "ni" extra is present.
 */
package com.dorrivex.ssdq.index.shouye.qingjie;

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
import com.dorrivex.ssdq.bean.SelectList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.utils.GlideUtils;

import java.util.ArrayList;

public class Clearselect extends BaseActivity implements View.OnClickListener {

    ListView lvv;
    RadioGroup radioGroup;
    ArrayList<QYlistBean.DataBean> dataList, arrayList;
    Myadapter adapter;
    SelectList selectList;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.yijiselect_layout;
    }

    @Override
    public void initContentView() {
        // Without "ni" the default -1 gives the first title, as does an explicit -1. Any other
        // value gives the second title.
        int aa = getIntent().getIntExtra("ni", -1);
        if (aa == -1) {

            setTitle("选择移机商品");
        } else {
            setTitle("选择保养商品");


        }

        findViewById(R.id.byqd_bg).setOnClickListener(this);
        lvv = (ListView) findViewById(R.id.lvv);

        initdata();
    }

    private void initdata() {

        HttpHelper.demandMessList("0", new ArrayCallBack<QYlistBean.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<QYlistBean.DataBean> data) {
                // Each successful reply replaces dataList and binds a new adapter. getCount calls
                // dataList.size(), so the list is expected to be non-null here.
                dataList = data;
                adapter = new Myadapter();
                lvv.setAdapter(adapter);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.byqd_bg:
                arrayList = new ArrayList<>();
                // The null check covers a tap before the reply arrives. The list then stays empty
                // and the toast path runs.
                for (int i = 0; dataList != null && i < dataList.size(); i++) {
                    if (dataList.get(i).ischeck) {
                        arrayList.add(dataList.get(i));
                    }
                }
                if (arrayList.size() == 0) {
                    Toast.makeText(Clearselect.this, "请选择家电", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectList = new SelectList();
                selectList.arrayList = arrayList;
                Intent intent = new Intent();
                intent.putExtra("bean", selectList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    class Myadapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList.size();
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
            Viewh h;
            // Rows are recycled: a new row stores its views in a Viewh tag, and a reused row reads
            // them back.
            if (convertView == null) {
                h = new Viewh();
                convertView = View.inflate(Clearselect.this, R.layout.item_by, null);
                h.img = (ImageView) convertView.findViewById(R.id.img);
                h.gdecs = (TextView) convertView.findViewById(R.id.gdecs);
                h.gdecs_ = (TextView) convertView.findViewById(R.id.gdecs_);
                h.ktcb = (CheckBox) convertView.findViewById(R.id.ktcb);
                convertView.setTag(h);
            } else {
                h = (Viewh) convertView.getTag();
            }
            final QYlistBean.DataBean databean = dataList.get(position);
            h.gdecs.setText(databean.getGname_desc());
            h.gdecs_.setText(databean.getTitle());
            // The box state is set from the bean on every bind, because a recycled row still shows
            // its previous row's tick.
            if (databean.ischeck) {
                h.ktcb.setChecked(true);
            } else {
                h.ktcb.setChecked(false);
            }
            // A new listener is attached on each bind, so a recycled box acts on the bean at the
            // current position.
            h.ktcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//如果已经选中了就去消
                    if (databean.ischeck) {
                        dataList.get(position).ischeck = false;
                    } else {
//不然就是
//现在选中当前
                        dataList.get(position).ischeck = true;
//把其他的去消
                        for (int i = 0; i < dataList.size(); i++) {
                            if (i != position) {
                                dataList.get(i).ischeck = false;
                            }
                        }

                    }
                    // Redrawing rebinds every visible row, so boxes cleared in the data also
                    // untick on screen.
                    Myadapter.this.notifyDataSetChanged();
                }
            });
            // The thumbnail is loaded into the holder's ImageView on every bind.
            GlideUtils.setimg(Clearselect.this, databean.getThumb(), h.img);
            return convertView;
        }

        /**
         * Holds one row's views, stored as the row's tag so findViewById runs only when the row is
         * first inflated.
         */
        class Viewh {
            public TextView gdecs, gdecs_;
            public ImageView img;
            public CheckBox ktcb;
        }
    }
}
