/*
 * Lets the user search goods by keyword and open a result's detail page. The search button copies
 * the trimmed keyword into a shared request bean and sends it. The success callback stores the
 * returned list in data2 and shows it through a new adapter. Tapping a row opens ProductDetail
 * with that item's gid. A main-thread handler can start the same search from a message that
 * carries the keyword.
 */
package com.dorrivex.ssdq.index.shouye.wuliu.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.Goodlist;
import com.dorrivex.ssdq.bean.ShangchengBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.shangcheng.ProductDetail;
import com.dorrivex.ssdq.shangcheng.adapter.Shangchengadapter;

import java.util.ArrayList;

/**
 * 搜索商品界面
 */
public class SearchActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView back_iv;
    private TextView search_type_tv;
    private TextView search_go_tv;
    private EditText keyword_et;
    private ImageView clear_button;
    private PopupWindow pop;
    private String searchType = "1";
    private String mKeyword;
    ListView search_lv;
    /**
     * Request bean reused across searches; only its keyword is changed here before each request.
     */
    ShangchengBean scbean = new ShangchengBean();
    Shangchengadapter shangchengadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // From KitKat on, the status bar is made translucent; on older versions top_view is hidden
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            findViewById(R.id.top_view).setVisibility(View.GONE);
        }

        back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);
        search_type_tv = (TextView) findViewById(R.id.search_type_tv);
        search_type_tv.setOnClickListener(this);
        search_go_tv = (TextView) findViewById(R.id.search_go_tv);
        search_go_tv.setOnClickListener(this);
        clear_button = (ImageView) findViewById(R.id.clear_button);
        clear_button.setOnClickListener(this);
        keyword_et = (EditText) findViewById(R.id.keyword_et);
        search_lv = (ListView) findViewById(R.id.search_lv);
        search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent i1 = new Intent(SearchActivity.this, ProductDetail.class);
                i1.putExtra("id", data2.get(i).getGid());
                startActivity(i1);
            }
        });


        httpRequest();
    }

    private void httpRequest() {

    }


    private void chooseSearchType() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_type_tv:
                chooseSearchType();
                break;

            case R.id.clear_button:
                // Only empties the text field; the current results stay listed.
                keyword_et.setText("");
                break;
            case R.id.search_go_tv:
                // The trimmed keyword is sent even when it is empty.
                String keyword = keyword_et.getText().toString().trim();
                scbean.keyword = keyword;
                searchByLike();
                break;
        }
    }


    private void searchByLike() {

        HttpHelper.shopgoodsList1(scbean, new ArrayCallBack<Goodlist.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<Goodlist.DataBean> data) {
                // data2 and the new adapter receive the same list, so click positions match the
                // rows shown.
                data2 = data;
                shangchengadapter = new Shangchengadapter(SearchActivity.this, data);
                search_lv.setAdapter(shangchengadapter);
            }

        });
    }

    ArrayList<Goodlist.DataBean> data2 = new ArrayList<>();

    /**
     * Bound to the main looper, so the search it starts and the later list update run on the UI
     * thread. Only what 0 is handled, and its obj is cast to String as the keyword.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                scbean.keyword = (String) msg.obj;
                searchByLike();
            }
        }
    };
}
