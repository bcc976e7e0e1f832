/*
 * Shows the progress of one service record whose id comes from the launching intent.
 * initContentView binds the views and then calls initdata. initdata requests the record's detail
 * and fills in the contact, address, requirement and date fields. It then hands the record's
 * process list to the inner JuduAdapter and ticks the progress checkboxes according to the
 * record's status. The adapter builds one row per process step and reveals the install, send or
 * repair person block only for the people present in that step.
 */
package com.dorrivex.ssdq.index.shouye.wuliu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.ServiceDetail;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.weight.NoScrollGridView;

import java.util.List;

public class AnZhuangCheckActivity extends BaseActivity {

    int type;
    CheckBox fuwuzhong;
    CheckBox wancheng;
    TextView jindu1_time;
    TextView jindu1_message;
    TextView jindu1_genjin;
    LinearLayout jin_lay;
    NoScrollGridView jdlv;
    TextView uname;
    TextView phone;
    TextView dizhi;
    TextView request;
    TextView sertime;
    View fuwuzhong_line;
    View fuwuzhong_line1;
    /**
     * Service record id read from the intent's "id" extra in initContentView; initdata passes it
     * to the detail request, so it must be set before that call.
     */
    String id;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        // Layout id given back to BaseActivity; every findViewById lookup in initContentView
        // expects ids from this layout.
        return R.layout.baoxiu_layout;
    }

    @Override
    public void initContentView() {
        setTitle("服务进度查询");
        id = getIntent().getStringExtra("id");
        fuwuzhong = (CheckBox) findViewById(R.id.fuwuzhong);
        wancheng = (CheckBox) findViewById(R.id.wancheng);
        jindu1_time = (TextView) findViewById(R.id.jindu1_time);
        jindu1_message = (TextView) findViewById(R.id.jindu1_message);
        jindu1_genjin = (TextView) findViewById(R.id.jindu1_genjin);
        jin_lay = (LinearLayout) findViewById(R.id.jin_lay);
        jdlv = (NoScrollGridView) findViewById(R.id.jdlv);
        uname = (TextView) findViewById(R.id.uname);
        phone = (TextView) findViewById(R.id.phone);
        dizhi = (TextView) findViewById(R.id.dizhi);
        request = (TextView) findViewById(R.id.request);
        sertime = (TextView) findViewById(R.id.sertime);
        fuwuzhong_line = findViewById(R.id.fuwuzhong_line);
        fuwuzhong_line1 = findViewById(R.id.fuwuzhong_line1);
        // The request is started only after every view field is bound, because the success
        // callback writes straight into those fields.
        initdata();
    }

    private void initdata() {
        HttpHelper.allServiceDetail(1, id, new ObjectCallBack<ServiceDetail.DataBean>(this) {
            @Override
            public void onSuccess(String message, ServiceDetail.DataBean data) {
                uname.setText(data.getAddr_name());
                phone.setText(data.getAddr_phone());
                dizhi.setText(data.getAddr_address());
                request.setText(data.getRequirement());
                sertime.setText(data.getService_date());
                // A new adapter is built for each response, so the grid always reflects the
                // process list of the latest reply; a null list yields zero rows through getCount.
                jdlv.setAdapter(new JuduAdapter(data.getProcessList(), AnZhuangCheckActivity.this));
                // Status "2" ticks only fuwuzhong, while "3" ticks both checkboxes; both cases
                // swap fuwuzhong_line for fuwuzhong_line1. Any other status leaves the checkboxes
                // and lines as the layout defines them.
                switch (data.getStatus()) {
                    case "2":
                        fuwuzhong.setChecked(true);
                        fuwuzhong_line.setVisibility(View.GONE);
                        fuwuzhong_line1.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        fuwuzhong.setChecked(true);
                        wancheng.setChecked(true);
                        fuwuzhong_line.setVisibility(View.GONE);
                        fuwuzhong_line1.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Grid adapter over the record's process steps; it reads the list only by position and keeps
     * the activity context for inflating rows and loading images.
     */
    public class JuduAdapter extends BaseAdapter {
        List<ServiceDetail.DataBean.ProcessListBean> processLists;
        Context context;

        public JuduAdapter(List<ServiceDetail.DataBean.ProcessListBean> processLists, Context context) {
            this.processLists = processLists;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid simply shows nothing instead of calling
            // size on null.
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
            // convertView is ignored and a fresh row is inflated every time. This matters below:
            // the person blocks are only ever switched to VISIBLE and never back, which holds only
            // because no row is reused for another step.
            View view = View.inflate(context, R.layout.item_jdlv, null);
            TextView jindu1_time = (TextView) view.findViewById(R.id.jindu1_time);
            TextView jindu1_message = (TextView) view.findViewById(R.id.jindu1_message);
            TextView jindu1_genjin = (TextView) view.findViewById(R.id.jindu1_genjin);

            TextView wx_name = (TextView) view.findViewById(R.id.wx_name);
            TextView wx_phone = (TextView) view.findViewById(R.id.wx_phone);
            TextView sign = (TextView) view.findViewById(R.id.sign);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            ImageView wx_call = (ImageView) view.findViewById(R.id.wx_call);
            LinearLayout wx_inf = (LinearLayout) view.findViewById(R.id.wx_inf);

            TextView an_name = (TextView) view.findViewById(R.id.an_name);
            TextView an_phone = (TextView) view.findViewById(R.id.an_phone);
            TextView an_sign = (TextView) view.findViewById(R.id.an_sign);
            ImageView an_img = (ImageView) view.findViewById(R.id.an_img);
            ImageView an_call = (ImageView) view.findViewById(R.id.an_call);
            LinearLayout an_inf = (LinearLayout) view.findViewById(R.id.an_inf);

            TextView sh__name = (TextView) view.findViewById(R.id.sh__name);
            TextView sh__phone = (TextView) view.findViewById(R.id.sh__phone);
            TextView sh_sign = (TextView) view.findViewById(R.id.sh_sign);
            ImageView sh_img = (ImageView) view.findViewById(R.id.sh_img);
            ImageView sh_call = (ImageView) view.findViewById(R.id.sh_call);
            LinearLayout sh_inf = (LinearLayout) view.findViewById(R.id.sh_inf);
            // Position comes from the grid and is below getCount, so this lookup stays within the
            // list.
            ServiceDetail.DataBean.ProcessListBean processList = processLists.get(position);
            //基本数据
            jindu1_time.setText(processList.getProcess_time());
            jindu1_message.setText(processList.getProcess_info());
            jindu1_genjin.setText(processList.getOperator());
            // Each person block is revealed only when that person object is non-null. For example,
            // a step with only an install person shows an_inf alone, and the send and repair
            // blocks keep their layout visibility.
            if (processList.getInstall_person() != null) {
                an_inf.setVisibility(View.VISIBLE);
                an_name.setText(processList.getInstall_person().getName());
                an_phone.setText(processList.getInstall_person().getPhone());
                an_sign.setText(processList.getInstall_person().getSign());
                // The head value and target ImageView are passed to GlideUtils.setimg with the
                // adapter's context.
                GlideUtils.setimg(context, processList.getInstall_person().getHead(), an_img);
            }
            if (processList.getSend_person() != null) {
                sh_inf.setVisibility(View.VISIBLE);
                sh__name.setText(processList.getSend_person().getName());
                sh__phone.setText(processList.getSend_person().getPhone());
                sh_sign.setText(processList.getSend_person().getSign());
                GlideUtils.setimg(context, processList.getSend_person().getHead(), sh_img);
            }
            if (processList.getRepair_person() != null) {
                wx_inf.setVisibility(View.VISIBLE);
                wx_name.setText(processList.getRepair_person().getName());
                wx_phone.setText(processList.getRepair_person().getPhone());
                sign.setText(processList.getRepair_person().getSign());
                GlideUtils.setimg(context, processList.getRepair_person().getHead(), img);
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
