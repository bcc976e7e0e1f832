/*
 * Loads appliance categories with their brands from gnameMessList and lists them through
 * JiaDianAdapter. Tapping a brand returns the category name, thumbnail, category id, brand id and
 * brand description to the calling activity as a RESULT_OK intent, then closes the screen. The
 * inner MyAdapter builds the same result from the it_name, url and it_nameid fields and one brand
 * of a given list.
 */
package com.dorrivex.ssdq.index.shouye.weixiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.WeixiuBinpaiBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;

import java.util.List;

public class SelectJD extends BaseActivity implements View.OnClickListener {

    ListView listview1;
    TextView zltv;
    GridView gw;
    View view1;
    String it_name,url,it_nameid;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.selectjd_layout;
    }



    @Override
    public void initContentView() {
        setTitle("选择报修商品");
        listview1= (ListView) findViewById(R.id.listview1);
        initdata();

    }

    /**
     * The list adapter is built inside the success callback, so nothing is shown until the request
     * returns.
     */
    private void initdata(){

        HttpHelper.gnameMessList(new ObjectCallBack<WeixiuBinpaiBean>(this) {
            @Override
            public void onSuccess(String message, WeixiuBinpaiBean data) {
                data1=data;
                JiaDianAdapter jiaDianAdapter=
                        new JiaDianAdapter(SelectJD.this,data1.getData());

                jiaDianAdapter.setOnBrandClickListener(new JiaDianAdapter.OnBrandClickListener() {
                    @Override
                    public void onBrandClick(WeixiuBinpaiBean.DataBean typeBean, WeixiuBinpaiBean.DataBean.DataBean1 bean) {
                        // The brand id is kept in class1 before it is put in the result.
                        class1=bean.getGbrand();
                        Intent i=new Intent();
                        i.putExtra("it_name",typeBean.getGmaxdesc());
                        i.putExtra("url",typeBean.getThumb());
                        i.putExtra("it_nameid",typeBean.getGmaxid());
                        i.putExtra("class1",class1);
                        i.putExtra("gbranddesc",bean.getGbranddesc());
                        // The caller reads these extras in its onActivityResult; calling finish
                        // right after allows one selection per visit.
                        setResult(RESULT_OK,i);
                        finish();
                    }
                });
                listview1.setAdapter(jiaDianAdapter);

            }
        });

    }

    WeixiuBinpaiBean data1;



    @Override
    public void onClick(View v) {

    }



    /**
     * Shows a single brand list as checkboxes; a tap returns that brand together with the category
     * values held in the activity's fields, not values taken from the list.
     */
    class MyAdapter extends BaseAdapter{
        List<WeixiuBinpaiBean.DataBean.DataBean1> list;

        public MyAdapter(List<WeixiuBinpaiBean.DataBean.DataBean1> list1) {
            this.list=list1;
        }

        @Override
        public int getCount() {
            return list.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view= View.inflate(SelectJD.this,R.layout.item_type_chexk,null);
            CheckBox rbx= (CheckBox) view.findViewById(R.id.rbx);
            rbx.setText(list.get(position).getGbranddesc());
            rbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    class1=list.get(position).getGbrand();
                    Intent i=new Intent();
                    i.putExtra("it_name",it_name);
                    i.putExtra("url",url);
                    i.putExtra("it_nameid",it_nameid);
                    i.putExtra("class1",class1);
                    i.putExtra("gbranddesc",list.get(position).getGbranddesc());
                    setResult(RESULT_OK,i);
                    finish();
                }
            });
            return view;
        }
    }

    /**
     * Last chosen brand id, written by both click paths just before the result is sent.
     */
    String class1;

    private PopupWindow pop2;
    private boolean isPopShow2=false;

}
