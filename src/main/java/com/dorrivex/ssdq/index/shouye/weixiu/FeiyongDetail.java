/*
 * Loads the service price list once when the screen opens and builds a two-level layout from it by
 * hand. Each category gets one feiyong_item showing its cate text, and inside that item's kt
 * container each entry gets one feiyong_item_item showing its title. Tapping an entry opens
 * PriceBiaoActivity with that entry.
 */
package com.dorrivex.ssdq.index.shouye.weixiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.SeviceListBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;

public class FeiyongDetail extends BaseActivity {
    LinearLayout addview;
    LinearLayout kt;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.feiyong_layout;
    }

    @Override
    public void initContentView() {
        setTitle("售后服务价格公示");
        addview = (LinearLayout) findViewById(R.id.addview);
        initdata();
    }

    SeviceListBean sevicelistbean;

    private void initdata() {
        HttpHelper.appServicePriceList(new ObjectCallBack<SeviceListBean>(this) {

            @Override
            public void onSuccess(String desc, SeviceListBean data) {
                sevicelistbean = data;
                // Categories and their entries are added in the order the response lists them.
                for (int i = 0; i < sevicelistbean.getData().size(); i++) {
                    View view = View.inflate(FeiyongDetail.this, R.layout.feiyong_item, null);
                    // groupPos and childPos freeze the loop indexes for the listener, which cannot
                    // use i and p because they keep changing; inside onClick the name i refers to
                    // the Intent.
                    final int groupPos = i;
                    TextView name = (TextView) view.findViewById(R.id.name);
                    // This kt is the container inside the inflated category item, not the
                    // activity's kt field.
                    LinearLayout kt = (LinearLayout) view.findViewById(R.id.kt);
                    name.setText(sevicelistbean.getData().get(i).getCate());
                    for (int p = 0; p < sevicelistbean.getData().get(i).getData().size(); p++) {
                        final int childPos = p;
                        View v = View.inflate(FeiyongDetail.this, R.layout.feiyong_item_item, null);
                        TextView t = (TextView) v.findViewById(R.id.textView11);
                        t.setText(sevicelistbean.getData().get(i).getData().get(p).getTitle());
                        t.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The entry is looked up again at click time from sevicelistbean,
                                // using the frozen indexes.
                                Intent i = new Intent(FeiyongDetail.this, PriceBiaoActivity.class);
                                // The entry is passed under the key "url" as a Serializable extra.
                                i.putExtra("url", sevicelistbean.getData().get(groupPos).getData().get(childPos));
                                startActivity(i);
                            }
                        });


                        kt.addView(v);
                    }
                    addview.addView(view);

                }
            }
        });
    }
}
