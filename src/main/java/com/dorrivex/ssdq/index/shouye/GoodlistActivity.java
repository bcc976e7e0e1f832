/*
 * Shows the goods that match one id passed in the starting intent, and opens a product detail
 * screen when a row is tapped. initContentView copies the "id" extra into the query bean, wires
 * the row click and then calls searchByLike. The success callback of that search stores the rows
 * in data2 and fills the list. The click handler later reads data2 to find the gid for the tapped
 * position.
 */
package com.dorrivex.ssdq.index.shouye;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.Goodlist;
import com.dorrivex.ssdq.bean.ShangchengBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.shangcheng.ProductDetail;
import com.dorrivex.ssdq.shangcheng.adapter.Shangchengadapter;

import java.util.ArrayList;

public class GoodlistActivity extends BaseActivity{
    ShangchengBean scbean=new ShangchengBean();
    ListView search_lv;
    String maxid;
    Shangchengadapter shangchengadapter;
    ArrayList<Goodlist.DataBean> data2;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.goodlist_layout;
    }

    @Override
    public void initContentView() {
        setTitle("商品列表");
        maxid = getIntent().getStringExtra("id");
        // If the extra is missing, getStringExtra returns null and Gmaxid stays null. This bean is
        // the whole query sent to shopgoodsList1.
        scbean.Gmaxid=maxid;
        search_lv=findViewById(R.id.search_lv);
        search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i =new Intent(GoodlistActivity.this,ProductDetail.class);
                // Position indexes data2, the list the adapter was built from, so each row maps to
                // its own goods id.
                i.putExtra("id",data2.get(position).getGid());
                startActivity(i);

            }
        });
        searchByLike();
    }
    private void searchByLike(){
        HttpHelper.shopgoodsList1(scbean,new ArrayCallBack<Goodlist.DataBean>(this,false) {

            @Override
            public void onSuccess(ArrayList<Goodlist.DataBean> data) {
                data2 = data;
                // The adapter is created only once and keeps the first list it was given, while
                // data2 is reassigned on every success.
                if(shangchengadapter==null){
                    shangchengadapter = new Shangchengadapter(GoodlistActivity.this,data);
                    search_lv.setAdapter(shangchengadapter);
                }
                shangchengadapter.notifyDataSetChanged();
            }

        });
    }
}
