/*
 * Binds spare-part demand records to peijian_item rows, one demand per row, reusing a cached view
 * holder for each row. Each bind fills the row's text and image from the demand and chooses its
 * buttons from the demand's status code. Cancel and receipt requests go through HttpHelper with a
 * BaseCallBack built on the hosting activity. A successful cancel removes the demand from the
 * shared list and redraws. A successful receipt calls demandList on the PjservingFragment instance
 * when one exists. Pay opens PeijianPayActivity with a copy of the demand.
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
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.PjservingFragment;
import com.dorrivex.ssdq.shangcheng.PeijianPayActivity;
import com.dorrivex.ssdq.weight.AlertDialog;
import com.dorrivex.ssdq.weight.AlertDialogCancel;

import java.util.List;

import org.json.JSONObject;

public class PjServingAdapter extends BaseAdapter {
    /**
     * Must be a Peijian activity, because the cancel and receipt callbacks cast it.
     */
    Activity context;
    /**
     * Held by reference, not copied, so removals after a cancel change the caller's list too.
     */
    List<PeijianList.DataBean> dataBeanList;

    public PjServingAdapter(Activity context, List<PeijianList.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }


    @Override
    public int getCount() {
        // A null list gives zero rows.
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows come straight from dataBeanList in getView. getItem returns null and getItemId
        // returns 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Final so each handler set below captures this row's demand.
        final PeijianList.DataBean dataBean = dataBeanList.get(i);
        PJviewHolder holder = null;
        // A new row inflates with the application context and no parent, then caches its views in
        // the holder stored as the tag. A recycled row reuses that holder without further lookups.
        if (view == null) {
            holder = new PJviewHolder();
            view = View.inflate(SSdqApp.getContext(), R.layout.peijian_item, null);
            holder.pj_jian = (TextView) view.findViewById(R.id.pj_jian);
            holder.pj_time = (TextView) view.findViewById(R.id.pj_time);
            holder.pj_xt = (TextView) view.findViewById(R.id.pj_xt);
            holder.pj_descrite = (TextView) view.findViewById(R.id.pj_descrite);
            holder.pj_count = (TextView) view.findViewById(R.id.pj_count);
            holder.pj_name = (TextView) view.findViewById(R.id.pj_name);
            holder.pj_sid = (TextView) view.findViewById(R.id.pj_sid);
            holder.pj_type = (TextView) view.findViewById(R.id.pj_type);
            holder.pj_status = (TextView) view.findViewById(R.id.pj_status);
            holder.sure_huo = (TextView) view.findViewById(R.id.sure_huo);
            holder.zhifu = (TextView) view.findViewById(R.id.zhifu);
            holder.cancel_pj = (TextView) view.findViewById(R.id.cancel_pj);
            holder.zhixun_pj = (TextView) view.findViewById(R.id.zhixun_pj);
            holder.pj_img = (ImageView) view.findViewById(R.id.pj_img);
            view.setTag(holder);
        } else {
            holder = (PJviewHolder) view.getTag();
        }
        // For example, a demand_num of 2 shows "X2".
        holder.pj_count.setText("X" + dataBean.getDemand_num());
        holder.pj_jian.setText(dataBean.getDemand_num());
        holder.pj_time.setText(dataBean.getMake_date());
        // One space separates model and brand, and none separates brand and machine name. Model
        // A1, brand B and machine C give "A1 BC".
        holder.pj_name.setText(dataBean.getProduct_model() + " " + dataBean.getP_brand() + dataBean.getMachine_Name());
        holder.pj_descrite.setText(dataBean.getPart_name());
        holder.pj_sid.setText(dataBean.getDemand_id());

        // Status must not be null and is compared as a string. Codes: 1 under review, 3 approved,
        // 4 processing, 5 deposit due, 6 balance due, 7 awaiting pickup, 8 picked up, 9 expired.
        // The pay and receipt buttons start hidden on every bind. Codes 8, 9 and any other only
        // show consult.
        holder.zhifu.setVisibility(View.GONE);
        holder.sure_huo.setVisibility(View.GONE);
        // cancel_pj and zhixun_pj are not reset before this chain, so every branch sets both. A
        // new branch must do the same, or a recycled row keeps the previous demand's buttons.
        if (dataBean.getDemand_status().equals("1")) {
            holder.cancel_pj.setVisibility(View.VISIBLE);

            holder.zhixun_pj.setVisibility(View.VISIBLE);
            holder.sure_huo.setVisibility(View.GONE);
            holder.pj_status.setText("审核中");
        } else if (dataBean.getDemand_status().equals("3")) {

            holder.cancel_pj.setVisibility(View.VISIBLE);
            holder.zhixun_pj.setVisibility(View.VISIBLE);
            holder.sure_huo.setVisibility(View.GONE);
            holder.pj_status.setText("审核通过");
        } else if (dataBean.getDemand_status().equals("4")) {
            holder.cancel_pj.setVisibility(View.VISIBLE);

            holder.zhixun_pj.setVisibility(View.VISIBLE);
            holder.pj_status.setText("处理中");
            holder.sure_huo.setVisibility(View.GONE);
        } else if (dataBean.getDemand_status().equals("5")) {
            holder.cancel_pj.setVisibility(View.VISIBLE);
            holder.zhixun_pj.setVisibility(View.GONE);
            holder.zhifu.setVisibility(View.VISIBLE);
            holder.sure_huo.setVisibility(View.GONE);
            // Codes 5 and 6 differ in label and status text, but both open the same pay screen
            // through zhifu.
            holder.zhifu.setText("去支付定金");
            holder.pj_status.setText("待支付定金");
        } else if (dataBean.getDemand_status().equals("6")) {
            holder.cancel_pj.setVisibility(View.GONE);
            holder.zhixun_pj.setVisibility(View.GONE);
            holder.zhifu.setVisibility(View.VISIBLE);
            holder.pj_status.setText("待支付尾款");
            holder.zhifu.setText("去支付尾款");
        } else if (dataBean.getDemand_status().equals("7")) {
            holder.pj_status.setText("待取件");
            holder.zhifu.setVisibility(View.GONE);
            holder.cancel_pj.setVisibility(View.GONE);
            holder.sure_huo.setVisibility(View.VISIBLE);
            holder.zhixun_pj.setVisibility(View.VISIBLE);
        } else if (dataBean.getDemand_status().equals("8")) {
            holder.pj_status.setText("已取件");
            holder.zhixun_pj.setVisibility(View.VISIBLE);
            holder.cancel_pj.setVisibility(View.GONE);
        } else if (dataBean.getDemand_status().equals("9")) {
            holder.pj_status.setText("已失效");
            holder.zhixun_pj.setVisibility(View.VISIBLE);
            holder.cancel_pj.setVisibility(View.GONE);
        } else {
            holder.zhixun_pj.setVisibility(View.VISIBLE);
            holder.cancel_pj.setVisibility(View.GONE);

        }
        //确认收货
        holder.sure_huo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确认收货
                HttpHelper.demandAccept(dataBean.getDemand_id(), new BaseCallBack((Peijian) context) {
                    @Override
                    public void onSuccess(String msg, JSONObject object) {
                        // Shows the server message, then calls demandList on the fragment's static
                        // instance if it is set. The null check keeps this callback from throwing
                        // when no instance exists.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        if (PjservingFragment.instance != null) {
                            PjservingFragment.instance.demandList();
                        }
                    }
                });
            }
        });

        // The image address is HttpHelper.HOST followed by pic_address. The image is
        // centre-cropped with full disk caching, and a flat-colour placeholder shows until the
        // load finishes.
        Glide.with(SSdqApp.getContext()).load(HttpHelper.HOST + dataBean.getPic_address()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(new ColorDrawable(Color.parseColor("#f2f4f8"))).crossFade()
                .into(holder.pj_img);

        final PJviewHolder finalHolder1 = holder;
        // Listeners are replaced on every bind, so a recycled row does not act on its earlier
        // demand.
        finalHolder1.cancel_pj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                final AlertDialogCancel alertDialogCancel = new AlertDialogCancel(context);
                alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                    @Override
                    public void callback() {
                        // The cast requires a Peijian host. Only success is handled here, so any
                        // other outcome is whatever BaseCallBack does.
                        HttpHelper.demandCancel(dataBean.getDemand_id(), new BaseCallBack((Peijian) context) {
                            @Override
                            public void onSuccess(String msg, JSONObject object) {
                                // remove(Object) drops the first element equal to the captured
                                // demand. This stays correct when positions have shifted since
                                // binding, which the position i would not.
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                // Removes the demand bound to this row, then redraws so
                                // the cancelled demand leaves the list.
                                dataBeanList.remove(dataBean);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });

            }
        });

        holder.zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nine fields are copied into the detail bean the pay screen receives under the
                // extra key "bean". The status travels along and is 5 or 6, since only those codes
                // show this button.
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
        final PJviewHolder finalHolder3 = holder;
        finalHolder3.zhixun_pj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The hot line serves as both the dialog's message and its positive button label.
                final AlertDialog alertDialog = new AlertDialog(context);
                alertDialog.setMessage(dataBean.getHot_line());
                alertDialog.setPositiveButton(dataBean.getHot_line());
            }
        });
        return view;
    }


    /**
     * View references found once per inflated row and kept in the view's tag.
     */
    class PJviewHolder {
        public TextView pj_jian;
        public TextView pj_time;
        public TextView pj_xt;
        public TextView pj_descrite;
        public TextView pj_count;
        public TextView pj_name;
        public TextView pj_sid;
        public TextView pj_type;
        public TextView pj_status;
        public ImageView pj_img;
        public TextView sure_huo;
        public TextView zhifu;
        public TextView cancel_pj;
        public TextView zhixun_pj;
    }

}
