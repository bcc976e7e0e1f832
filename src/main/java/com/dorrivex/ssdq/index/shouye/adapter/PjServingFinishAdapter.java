/*
 * Fills a list of spare-part requests. Each row shows the request's count, date, names, id and
 * picture, and its status code picks both the status label and which action buttons are visible.
 * The pay button copies the row into a detail bean and opens the payment screen. The confirm
 * button posts an acceptance for the request id, and the consult button builds a dialog around the
 * hotline number. Inflating, the click handlers and the acceptance callback all work through the
 * Activity given to the constructor, which the confirm handler casts to Peijian.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.PeijianDetailbean;
import com.dorrivex.ssdq.bean.PeijianList;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.dingdan.Peijian;
import com.dorrivex.ssdq.shangcheng.PeijianPayActivity;
import com.dorrivex.ssdq.weight.AlertDialog;

import java.util.List;

import org.json.JSONObject;

/**
 * Each getView call binds one element of dataBeanList by position. The constructor keeps the
 * caller's list reference, so a caller that changes the list must then notify the adapter.
 */
public class PjServingFinishAdapter extends BaseAdapter {
    Activity context;
    List<PeijianList.DataBean> dataBeanList;

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    public PjServingFinishAdapter(Activity context, List<PeijianList.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    /**
     * No item object or stable id is exposed here; getView reads rows by position only.
     */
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

        // The index must be below getCount(). The bean is final because the click listeners
        // created below capture it.
        final PeijianList.DataBean dataBean = dataBeanList.get(i);
        PJviewHolder pJviewHolder;
        // A fresh row is inflated and its child views are looked up once, then stored in the tag.
        // A recycled row gets the same holder back from its tag.
        if (view == null) {
            pJviewHolder = new PJviewHolder();
            view = View.inflate(SSdqApp.getContext(), R.layout.peijian_item, null);
            pJviewHolder.pj_jian = (TextView) view.findViewById(R.id.pj_jian);
            pJviewHolder.pj_time = (TextView) view.findViewById(R.id.pj_time);
            pJviewHolder.pj_xt = (TextView) view.findViewById(R.id.pj_xt);
            pJviewHolder.pj_descrite = (TextView) view.findViewById(R.id.pj_descrite);
            pJviewHolder.pj_count = (TextView) view.findViewById(R.id.pj_count);
            pJviewHolder.pj_name = (TextView) view.findViewById(R.id.pj_name);
            pJviewHolder.pj_sid = (TextView) view.findViewById(R.id.pj_sid);
            pJviewHolder.pj_type = (TextView) view.findViewById(R.id.pj_type);
            pJviewHolder.pj_status = (TextView) view.findViewById(R.id.pj_status);
            pJviewHolder.sure_huo = (TextView) view.findViewById(R.id.sure_huo);
            pJviewHolder.pj_img = (ImageView) view.findViewById(R.id.pj_img);
            pJviewHolder.sure_huo = (TextView) view.findViewById(R.id.sure_huo);
            pJviewHolder.zhifu = (TextView) view.findViewById(R.id.zhifu);
            pJviewHolder.cancel_pj = (TextView) view.findViewById(R.id.cancel_pj);
            pJviewHolder.zhixun_pj = (TextView) view.findViewById(R.id.zhixun_pj);
            view.setTag(pJviewHolder);
        } else {
            pJviewHolder = (PJviewHolder) view.getTag();
        }
        // Quantity gets an X prefix, so a demand count of 2 reads "X2".
        pJviewHolder.pj_count.setText("X" + dataBean.getDemand_num());
        pJviewHolder.pj_jian.setText(dataBean.getDemand_num());
        pJviewHolder.pj_time.setText(dataBean.getMake_date());
        // The name line joins the model, a space, then the brand and machine name with no
        // separator between those two.
        pJviewHolder.pj_name.setText(dataBean.getProduct_model() + " " + dataBean.getP_brand() + dataBean.getMachine_Name());
        pJviewHolder.pj_descrite.setText(dataBean.getPart_name());
        pJviewHolder.pj_sid.setText(dataBean.getDemand_id());



        // Pay and confirm start hidden on every bind because a recycled row keeps the visibility
        // its previous item set. Only statuses 5, 6 and 7 turn one of them back on.
        pJviewHolder.zhifu.setVisibility(View.GONE);
        pJviewHolder.sure_huo.setVisibility(View.GONE);
        // Status 1, 3 and 4 show cancel and consult. Status 5 shows cancel and the deposit pay
        // button, 6 the balance pay button, 7 the pickup-confirm button plus consult, and 8 and 9
        // only consult. Calling equals on the status means a null status throws
        // NullPointerException.
        if (dataBean.getDemand_status().equals("1")) {
            pJviewHolder.cancel_pj.setVisibility(View.VISIBLE);
            pJviewHolder.zhixun_pj.setVisibility(View.VISIBLE);
            pJviewHolder.pj_status.setText("审核中");
        } else if (dataBean.getDemand_status().equals("3")) {
            pJviewHolder.cancel_pj.setVisibility(View.VISIBLE);
            pJviewHolder.zhixun_pj.setVisibility(View.VISIBLE);
            pJviewHolder.pj_status.setText("审核通过");
        } else if (dataBean.getDemand_status().equals("4")) {
            pJviewHolder.cancel_pj.setVisibility(View.VISIBLE);
            pJviewHolder.zhixun_pj.setVisibility(View.VISIBLE);
            pJviewHolder.pj_status.setText("需求处理中");
        } else if (dataBean.getDemand_status().equals("5")) {
            pJviewHolder.cancel_pj.setVisibility(View.VISIBLE);
            pJviewHolder.zhifu.setVisibility(View.VISIBLE);
            pJviewHolder.zhifu.setText("去支付订金");
            pJviewHolder.pj_status.setText("待支付定金");
            pJviewHolder.zhixun_pj.setVisibility(View.GONE);
        } else if (dataBean.getDemand_status().equals("6")) {
            pJviewHolder.zhifu.setText("去支付尾款");
            pJviewHolder.zhifu.setVisibility(View.VISIBLE);
            pJviewHolder.zhixun_pj.setVisibility(View.GONE);
            pJviewHolder.pj_status.setText("待支付尾款");
        } else if (dataBean.getDemand_status().equals("7")) {
            pJviewHolder.pj_status.setText("待取件");
            pJviewHolder.sure_huo.setVisibility(View.VISIBLE);
            pJviewHolder.zhixun_pj.setVisibility(View.VISIBLE);
        } else if (dataBean.getDemand_status().equals("8")) {
            pJviewHolder.pj_status.setText("已取件");
            pJviewHolder.zhixun_pj.setVisibility(View.VISIBLE);
        } else if (dataBean.getDemand_status().equals("9")) {
            pJviewHolder.pj_status.setText("已失效");
            pJviewHolder.zhixun_pj.setVisibility(View.VISIBLE);
        } else {
            // Any other status code shows consult and leaves the status text as the view last had
            // it.
            pJviewHolder.zhixun_pj.setVisibility(View.VISIBLE);
        }
        // The handler copies only the listed fields, including status, price and deposit amount,
        // into a new detail bean. That bean travels under the "bean" extra, which requires the
        // bean to be Serializable or Parcelable.
        pJviewHolder.zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeijianDetailbean.DataBean dataBean1 = new PeijianDetailbean.DataBean();
                dataBean1.setDemand_id(dataBean.getDemand_id());
                dataBean1.setDemand_num(dataBean.getDemand_num());
                dataBean1.setPart_name(dataBean.getPart_name());
                dataBean1.setProduct_model(dataBean.getProduct_model());
                dataBean1.setDemand_price(dataBean.getDemand_price());
                dataBean1.setDj_money(dataBean.getDj_money());
                dataBean1.setDemand_status(dataBean.getDemand_status());
                dataBean1.setMachine_Name(dataBean.getMachine_Name());
                dataBean1.setP_brand(dataBean.getP_brand());
                Intent intent = new Intent(context, PeijianPayActivity.class);
                intent.putExtra("bean", dataBean1);
                context.startActivity(intent);
            }
        });
        pJviewHolder.sure_huo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is accepted by its id. The callback is built with the Activity cast
                // to Peijian, so tapping this button in any other host Activity throws
                // ClassCastException. Only success is handled here, by showing the server's
                // message as a toast.
                HttpHelper.demandAccept(dataBean.getDemand_id(), new BaseCallBack<Peijian>((Peijian) context) {
                    @Override
                    public void onSuccess(String message, JSONObject result) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // The image URL is IMG_HOST followed by the row's picture path. Glide caches it on disk
        // and shows a flat light-grey colour until it loads. Binding a recycled row replaces the
        // pending load for that ImageView.
        Glide.with(SSdqApp.getContext())
                .load(HttpHelper.IMG_HOST+dataBean.getPic_address())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                .crossFade()
                .into(pJviewHolder.pj_img);
        // This runs after the status branches, so the cancel button ends up hidden for every row,
        // whatever status matched.
        pJviewHolder.cancel_pj.setVisibility(View.GONE);
        pJviewHolder.zhixun_pj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the dialog message and its positive button text are set to the row's
                // hotline number.
                AlertDialog alertDialog = new AlertDialog(context);
                alertDialog.setMessage(dataBean.getHot_line());
                alertDialog.setPositiveButton(dataBean.getHot_line());
            }
        });


        return view;
    }

    /**
     * Holds a row's child views so that findViewById runs only when a row is first inflated.
     */
    class PJviewHolder {
        public TextView pj_count;//数量
        public TextView pj_jian;
        //时间
        public TextView pj_time;
        //系统
        public TextView pj_xt;
        //描述
        public TextView pj_descrite;
        //货id
        public TextView pj_sid;
        //类型
        public TextView pj_type;
        //状态
        public TextView pj_status;
        //名字
        public TextView pj_name;
        //图片
        public ImageView pj_img;
        //确认货
        public TextView sure_huo;
        //去支付
        public TextView zhifu;
        //取消
        public TextView cancel_pj;
        //咨询
        public TextView zhixun_pj;


    }
}
