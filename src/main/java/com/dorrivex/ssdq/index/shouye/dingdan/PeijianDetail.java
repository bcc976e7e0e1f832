/*
 * Shows the detail screen of one parts order and lets the user cancel it, pay for it or confirm
 * pickup. initContentView reads the order id from the starting intent and binds the views. Every
 * onResume then calls demandDetail, which fetches the order through HttpHelper and keeps it in the
 * bean field. It fills the text fields, picks button visibility and labels from the demand_status
 * string, and gives the process list to JuduAdapter for the grid. onClick reads that same bean, so
 * the pay, picture and hotline actions do nothing until the first response has arrived.
 */
package com.dorrivex.ssdq.index.shouye.dingdan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.Fuwuurl;
import com.dorrivex.ssdq.PaySusseccActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.PeijianDetailbean;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.shangcheng.PeijianPayActivity;
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.weight.AlertDialog;
import com.dorrivex.ssdq.weight.NoScrollGridView;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PeijianDetail extends BaseActivity implements View.OnClickListener {
    TextView sname;
    TextView tips;
    TextView ddh;
    TextView phone;
    TextView ding;
    TextView statusTV;
    TextView time;
    TextView remark;
    TextView baojia;
    LinearLayout tipslayout;
    //    定金
    TextView dingjin;
    TextView dingjin1;
    TextView daotime;
    TextView address;
    NoScrollGridView jdlv;
    TextView pj_xt;
    TextView pj_descrite;
    TextView pj_count;
    //    展开
    View jindu1_line;
    TextView jindu1_time;
    TextView jindu1_message;
    TextView jindu1_genjin;
    //    第二步
    //    待维修
    LinearLayout jindu2;
    //   审核布局
    LinearLayout jin_lay;
    View jindu2_line2;
    TextView jindu2_time;
    TextView jindu2_jindu;
    TextView jindu2_genren;
    TextView jindu2_shuoming;
    //    第三步 支付定金 jindu3
    LinearLayout jindu3;
    View jindu3_line2;
    TextView jindu3_time;
    TextView jindu3_neirong;
    TextView jindu3_dingjin;
    TextView jindu3_weikuang;
    //第四步 已配件，配件中 jindu4
    LinearLayout jindu4;
    View jindu4_line2;
    TextView jindu4_time;
    TextView jindu4_jindu;
    //第五步已完成
    LinearLayout jindu5;
    TextView jindu5_time;
    TextView jindu5_jindu;
    TextView jindu5_dianhao;
    TextView sfk;
    TextView sum;
    TextView pj_name;
    TextView pj_type;
    ImageView pj_img;
    TextView dd_cancel;
    TextView dd_pay;
    /**
     * Order id taken from the "id" extra; it is the key sent to the detail, cancel and accept
     * requests.
     */
    String sid;
    TextView zxqt;
    /**
     * Static handle to the live screen, assigned in initContentView, so other code can reach this
     * activity without holding a reference.
     */
    public static PeijianDetail instance;
    int type;
    //    支付类型
    TextView jin_stutas;
    /**
     * Null until the first successful demandDetail response, then replaced on every refresh;
     * onClick guards against the null case.
     */
    PeijianDetailbean.DataBean bean;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.peijian_detail;
    }
    @Override
    public void initContentView() {
        // Set first so the static handle is in place before any request can start.
        instance=this;
        setTitle("配件订购详情");
        sid=getIntent().getStringExtra("id");
        // Defaults to -1 when the starting intent carries no "type" extra.
        type=getIntent().getIntExtra("type",-1);
        sname = findViewById(R.id.sname);
        tips = findViewById(R.id.tips);
        ddh = findViewById(R.id.ddh);
        phone = findViewById(R.id.phone);
        ding = findViewById(R.id.ding);
        statusTV = findViewById(R.id.status);
        jin_stutas = findViewById(R.id.jin_stutas);
        time = findViewById(R.id.time);
        remark = findViewById(R.id.remark);
        baojia = findViewById(R.id.baojia); //报价总额
        tipslayout = findViewById(R.id.tipslayout);
        dingjin = findViewById(R.id.dingjin);//定金
        dingjin1 = findViewById(R.id.dingjin1);//定金
        daotime = findViewById(R.id.daotime);
        address = findViewById(R.id.address);
        jdlv = findViewById(R.id.jdlv);
        findViewById(R.id.agreement).setOnClickListener(this);
        pj_xt = findViewById(R.id.pj_xt);
        pj_descrite = findViewById(R.id.pj_descrite);//产品描述
        pj_count = findViewById(R.id.pj_count);
        //展开
        jindu1_line = findViewById(R.id.jindu1_line);
        jindu1_time = findViewById(R.id.jindu1_time);
        jindu1_message = findViewById(R.id.jindu1_message);
        jindu1_genjin = findViewById(R.id.jindu1_genjin);
//第二步
        //待维修
        jindu2 = findViewById(R.id.jindu2);
//    审核
        jin_lay = findViewById(R.id.jin_lay);
        jindu2_line2 = findViewById(R.id.jindu2_line2);
        jindu2_time = findViewById(R.id.jindu2_time);
        jindu2_jindu = findViewById(R.id.jindu2_jindu);
        jindu2_genren = findViewById(R.id.jindu2_genren);
        jindu2_shuoming = findViewById(R.id.jindu2_shuoming);
//第三步支付定金
        jindu3 = findViewById(R.id.jindu3);
        jindu3_line2 = findViewById(R.id.jindu3_line2);
        jindu3_time = findViewById(R.id.jindu3_time);
        jindu3_neirong = findViewById(R.id.jindu3_neirong);
        jindu3_dingjin = findViewById(R.id.jindu3_dingjin);
        jindu3_weikuang = findViewById(R.id.jindu3_weikuang);
//        第四步已配件，配件中
        jindu4 = findViewById(R.id.jindu4);
        jindu4_line2 = findViewById(R.id.jindu4_line2);
        jindu4_time = findViewById(R.id.jindu4_time);
        jindu4_jindu = findViewById(R.id.jindu4_jindu);
//第五步
        jindu5 = findViewById(R.id.jindu5);
        jindu4_line2 = findViewById(R.id.jindu4_line2);
        jindu5_time = findViewById(R.id.jindu5_time);
        jindu5_jindu = findViewById(R.id.jindu5_jindu);
        jindu5_dianhao = findViewById(R.id.jindu5_dianhao);
//  配件详情
        pj_name = findViewById(R.id.pj_name);
        pj_type = findViewById(R.id.pj_type);
        pj_img = findViewById(R.id.pj_img);


        dd_cancel = findViewById(R.id.dd_cancel);
        dd_cancel.setOnClickListener(this);
        pj_img.setOnClickListener(this);
        zxqt=findViewById(R.id.zxqt);
        zxqt.setOnClickListener(this);
        dd_pay = findViewById(R.id.dd_pay);
        dd_pay.setOnClickListener(this);
        if (type==2){
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in initContentView, so returning from the payment
        // screen reloads the order and its new status.
        demandDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dd_cancel:
                // Cancels on the server first; only on success does the screen report RESULT_OK to
                // a caller that started it for a result, and then close.
                HttpHelper.demandCancel(sid,new BaseCallBack(this) {
                    @Override
                    public void onSuccess(String message, JSONObject result) {
                        Toast.makeText(PeijianDetail.this, message, Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK, new Intent());
                        finish();

                    }
                });
                break;
            case R.id.dd_pay:
//                待取件时确认取件，否则进入支付
                if (bean == null) {
                    break;
                }
                // Status "7" is the state the switch labels as waiting for pickup, so the same
                // button confirms pickup here instead of opening payment.
                if (bean.getDemand_status().equals("7")){
                    HttpHelper.demandAccept(sid, new BaseCallBack(PeijianDetail.this) {
                        @Override
                        public void onSuccess(String message, JSONObject result) {
                            Toast.makeText(PeijianDetail.this, message, Toast.LENGTH_SHORT).show();
                            // On a confirmed pickup, a still-open PaySusseccActivity is finished
                            // and its static handle cleared, so neither screen stays on the back
                            // stack.
                            if (null != PaySusseccActivity.instance) {
                                PaySusseccActivity.instance.finish();
                                PaySusseccActivity.instance = null;
                            }
                            finish();
                        }
                    });
                }else {
                    // Every other status reaches payment; the whole bean goes along, so the
                    // payment screen gets the amounts from the last refresh.
                    Intent intent=new Intent(this, PeijianPayActivity.class);
                    intent.putExtra("bean",bean);
                    startActivity(intent);
                }
                break;
            case R.id.pj_img:
                if (bean == null) {
                    break;
                }
                // The viewer gets a one-item list holding pic_address as received, while the
                // thumbnail load in demandDetail puts HttpHelper.IMG_HOST in front of the same
                // value.
                ArrayList<String> imgPathList = new ArrayList<>();
                imgPathList.add(bean.getPic_address());
                Intent intent1 = new Intent(this, PictureShowActivity.class);
                intent1.putExtra("imgPathList", imgPathList);
                intent1.putExtra("index", 0);
                startActivity(intent1);
                break;
            case R.id.agreement:
                Intent intent = new Intent(this, Fuwuurl.class);
                // The agreement page is chosen by the integer 2 in the "url" extra, which Fuwuurl
                // reads.
                intent.putExtra("url", 2);
                startActivity(intent);
                break;
            case R.id.zxqt:
                if (bean == null) {
                    break;
                }
                // The hotline string fills both the message and the positive-button text of the
                // dialog.
                AlertDialog saddialog = new AlertDialog(this);
                saddialog.setMessage(bean.getHot_line());
                saddialog.setPositiveButton(bean.getHot_line());

                break;
        }

    }

    private void demandDetail() {
        // The response arrives in the callback; everything below runs only on success and reads
        // the fields through bean.
        HttpHelper.demandDetail(sid, new ObjectCallBack<PeijianDetailbean.DataBean>(this) {
            @Override
            public void onSuccess(String message, PeijianDetailbean.DataBean data) {

                bean=data;
// Status "6" hides the cancel button and relabels the pay button before the switch runs; case "6"
// sets the same label again but does not touch the cancel button.
if (data.getDemand_status().equals("6")){
    dd_cancel.setVisibility(View.GONE);
    dd_pay.setText("支付尾款");
}

                ddh.setText(bean.getDemand_id());//订单号
                sname.setText(bean.getCuname());//名字
                phone.setText(bean.getCuphone());//电话
                time.setText(bean.getMake_date());//下单日期
                daotime.setText(bean.getRequired_time());
                remark.setText(bean.getRequest());//备注
                // The quantity is shown as "X" followed by the count, e.g. "X2".
                pj_count.setText("X" + bean.getDemand_num());
                baojia.setText("￥" + bean.getDemand_price());
                pj_descrite.setText(bean.getPart_name());//产品描述
                pj_name.setText(bean.getProduct_model() + " " + bean.getP_brand() + bean.getMachine_Name());
                // Both deposit fields start out showing the deposit; cases "6", "7" and "8" below
                // then overwrite dingjin1 with the remaining balance.
                dingjin.setText("￥"+bean.getDj_money());
                dingjin1.setText("￥"+bean.getDj_money());
                // The image URL is IMG_HOST plus pic_address; the solid placeholder colour shows
                // while it loads, and DiskCacheStrategy.ALL keeps the image on disk for later
                // refreshes.
                Glide.with(PeijianDetail.this).load(HttpHelper.IMG_HOST+ bean.getPic_address()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(new ColorDrawable(Color.parseColor("#e5005f"))).crossFade().into(pj_img);

                // Visibility set by an earlier response is not reset before this switch, so each
                // case changes only the views it names and leaves the rest as they were.
                switch (bean.getDemand_status()) {
                    // Under review: cancel and hotline are shown and payment is hidden.
                    case "1":
                        dd_cancel.setVisibility(View.VISIBLE);
                        zxqt.setVisibility(View.VISIBLE);
                        dd_pay.setVisibility(View.GONE);
                        statusTV.setText("审核中");
                        break;
                    case "3":
                    statusTV.setText("审核通过");
                        dd_cancel.setVisibility(View.VISIBLE);
                        zxqt.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        dd_cancel.setVisibility(View.VISIBLE);
                        zxqt.setVisibility(View.VISIBLE);
                        statusTV.setText("处理中");
                        break;
                    // Awaiting deposit: the pay button becomes the deposit action, and the tip
                    // says the deposit is not refunded.
                    case "5":
                        dd_cancel.setVisibility(View.VISIBLE);
                        dd_pay.setVisibility(View.VISIBLE);
                        tipslayout.setVisibility(View.VISIBLE);
                        dd_pay.setText("支付定金");
                        statusTV.setText("待支付定金");
                        tips.setVisibility(View.VISIBLE);
                        tips.setText("温馨提示：示例商家需向厂家订货,定金支付后,概不退回。");
                        break;
                    case "6":
                        tipslayout.setVisibility(View.VISIBLE);
                        tips.setVisibility(View.VISIBLE);
                        dd_pay.setVisibility(View.VISIBLE);
                        // The remaining balance is demand_price minus dj_money, using BigDecimal
                        // to avoid float rounding. For example, "100.00" minus "30.00" gives
                        // 70.00, shown as "￥70.00". A value that is not a plain number makes the
                        // BigDecimal constructor throw NumberFormatException.
                        dingjin1.setText("￥"+new BigDecimal(bean.getDemand_price()).subtract(new BigDecimal(bean.getDj_money())));
                        dd_pay.setText("支付尾款");
                        jin_stutas.setText("合计尾款");
                        statusTV.setText("待支付尾款");
                        tips.setText("温馨提示：示例商家订货商品尾款支付后,质量问题概不退回。");
                        break;
                    // Awaiting pickup: the balance shows ￥0, cancel is hidden, and the pay button
                    // turns into the pickup confirmation that onClick handles for status "7".
                    case "7":
                        tipslayout.setVisibility(View.VISIBLE);
                        dingjin1.setText("￥0");
                        tips.setText("温馨提示：示例商家订货商品尾款支付后,质量问题概不退回。");
                        jin_stutas.setText("合计尾款");
                        zxqt.setVisibility(View.VISIBLE);
                        statusTV.setText("待取件");
                        dd_pay.setText("确认取件");
                        dd_cancel.setVisibility(View.GONE);
                        dd_pay.setVisibility(View.VISIBLE);
                        break;
                    // Picked up: both action buttons are hidden and only the hotline stays.
                    case "8":
                        tipslayout.setVisibility(View.VISIBLE);
                        dingjin1.setText("￥0");
                        tips.setText("温馨提示：示例商家订货商品尾款支付后,质量问题概不退回。");
                        jin_stutas.setText("合计尾款");
                        statusTV.setText("已取件");
                        zxqt.setVisibility(View.VISIBLE);
                        dd_cancel.setVisibility(View.GONE);
                        dd_pay.setVisibility(View.GONE);
                        break;
                    // Expired: as with "8", both action buttons are hidden and only the hotline
                    // stays.
                    case "9":
                        zxqt.setVisibility(View.VISIBLE);
                        jin_stutas.setText("合计尾款");
                        statusTV.setText("已失效");
                        dd_cancel.setVisibility(View.GONE);
                        dd_pay.setVisibility(View.GONE);
                        break;
                    // Any status not listed, "2" for example, only shows the hotline and leaves
                    // the other views as they were.
                    default:
                        zxqt.setVisibility(View.VISIBLE);
                        break;
                }
                // A new adapter is built on every response, so the progress grid always reflects
                // the latest process list.
                jdlv.setAdapter(new JuduAdapter(bean.getProcessList(), PeijianDetail.this));
            }
        });
    }

    /**
     * Lists the steps of the order's progress, one row per process entry, with blocks for the
     * install, delivery and repair person.
     */
    public class JuduAdapter extends BaseAdapter {
        List<PeijianDetailbean.ProcessListBean> processLists;
        Context context;
        public JuduAdapter(List<PeijianDetailbean.ProcessListBean> processList, Context context) {
            processLists = processList;
            this.context = context;
        }
        @Override
        public int getCount() {
            // A null process list counts as empty, so the grid shows no rows instead of failing.
            return processLists == null ? 0 : processLists.size();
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
            // A fresh row is inflated on every call and convertView is ignored, so no state
            // carries over from another row.
            View view = View.inflate(context, R.layout.item_jdlv, null);
            TextView jindu1_time = view.findViewById(R.id.jindu1_time);
            TextView jindu1_message = view.findViewById(R.id.jindu1_message);
            TextView jindu1_genjin = view.findViewById(R.id.jindu1_genjin);
//维修
            TextView wx_name = view.findViewById(R.id.wx_name);
            TextView wx_phone = view.findViewById(R.id.wx_phone);
            TextView sign = view.findViewById(R.id.sign);
            ImageView img = view.findViewById(R.id.img);
            ImageView wx_call = view.findViewById(R.id.wx_call);
            LinearLayout wx_inf = view.findViewById(R.id.wx_inf);
//安装
            TextView an_name = view.findViewById(R.id.an_name);
            TextView an_phone = view.findViewById(R.id.an_phone);
            TextView an_sign = view.findViewById(R.id.an_sign);
            ImageView an_img = view.findViewById(R.id.an_img);
            ImageView anCall = view.findViewById(R.id.an_call);
            LinearLayout an_inf = view.findViewById(R.id.an_inf);
//配送
            TextView sh__name = view.findViewById(R.id.sh__name);
            TextView sh__phone = view.findViewById(R.id.sh__phone);
            TextView sh_sign = view.findViewById(R.id.sh_sign);
            ImageView sh_img = view.findViewById(R.id.sh_img);
            ImageView shCall = view.findViewById(R.id.sh_call);
            LinearLayout sh_inf = view.findViewById(R.id.sh_inf);

            // This local bean is the process step for the row and hides the activity's order bean
            // inside this method.
            final PeijianDetailbean.ProcessListBean bean = processLists.get(position);
            jindu1_time.setText(bean.getProcess_time());
            jindu1_message.setText(bean.getProcess_info());
            jindu1_genjin.setText(bean.getOperator());
//           安装人
            if (bean.getInstall_person() != null) {
                an_inf.setVisibility(View.VISIBLE);
                an_name.setText(bean.getInstall_person().getName());
                an_phone.setText(bean.getInstall_person().getPhone());
                an_sign.setText(bean.getInstall_person().getSign());
                GlideUtils.setimg(context, bean.getInstall_person().getHead(), an_img);
            }
//配送人
            if (bean.getSend_person() != null) {
                sh_inf.setVisibility(View.VISIBLE);
                sh__name.setText(bean.getSend_person().getName());
                sh__phone.setText(bean.getSend_person().getPhone());
                sh_sign.setText(bean.getSend_person().getSign());
                GlideUtils.setimg(context, bean.getSend_person().getHead(), sh_img);
            }
//维修人
            if (bean.getRepair_person() != null) {
                wx_inf.setVisibility(View.VISIBLE);
                wx_name.setText(bean.getRepair_person().getName());
                wx_phone.setText(bean.getRepair_person().getPhone());
                sign.setText(bean.getRepair_person().getSign());
                GlideUtils.setimg(context, bean.getRepair_person().getHead(), img);
            }
            wx_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return view;
        }
    }
}
