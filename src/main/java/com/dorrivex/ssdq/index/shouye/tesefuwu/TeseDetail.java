/*
 * Lets the user fill in and submit a request for one special service. initContentView reads the
 * service id, title, picture, description and field list from the launching Intent and builds one
 * labelled input row per field. The time picker, the address screen and the submit button each
 * write into the shared TeSetijiao object. On submit, the row values are packed into a JSON string
 * and the address, region and time are checked in that order before specialAdd is sent; on success
 * the app moves to BaoxiuActivity and this screen closes.
 */
package com.dorrivex.ssdq.index.shouye.tesefuwu;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.AllserviceBean;
import com.dorrivex.ssdq.bean.TeSetijiao;
import com.dorrivex.ssdq.bean.TeseDeTail;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.BaoxiuActivity;
import com.dorrivex.ssdq.me.SelectAddress;
import com.dorrivex.ssdq.utils.AndroidBugsSolution;
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.utils.TIMESelectUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class TeseDetail extends BaseActivity implements View.OnClickListener {
    String id;
    /**
     * Built-up JSON text of the extra fields, rebuilt on every submit click.
     */
    String s;
    String name;
    /**
     * Set only by the region screen's result; submit refuses to go on while it is empty.
     */
    String district_id;
    String town_id;
    String community_id;
    String qu;
    EditText count;
    LinearLayout extra_lay;
    TextView pj_pp;
    EditText dizhi1;
    ImageView imge;
    TextView tips_tv;
    EditText dizhi;
    TextView diqu;
    String img;//图片
    String tips;//描述
    /**
     * Must arrive in the Intent under "bean"; its input field list drives both the rows built here
     * and the keys used on submit, matched by position.
     */
    TeseDeTail.DataBean bean;//获取的数据
    /**
     * Collects submission values from several places: special_id at start, service_time from the
     * picker, region ids from onActivityResult, and field_data, address and num on submit.
     */
    TeSetijiao tijao = new TeSetijiao();//提交的数据
    /**
     * 1 while every extra row is filled, 0 once an empty row is found during the current submit.
     */
    int cou1 = 1;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.tesedetail;
    }

    @Override
    public void initContentView() {
        AndroidBugsSolution.assistActivity(this, null);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        bean = (TeseDeTail.DataBean) getIntent().getSerializableExtra("bean");
        setTitle(name);
        tijao.special_id = id;
        img = getIntent().getStringExtra("img");
        tips = getIntent().getStringExtra("tips");
        count = (EditText) findViewById(R.id.count);
        extra_lay = findViewById(R.id.extra_lay);
        pj_pp = findViewById(R.id.pj_pp);
        tips_tv = findViewById(R.id.tips);
        imge = findViewById(R.id.imge);
        dizhi = findViewById(R.id.dizhi);
        diqu = findViewById(R.id.diqu);
        pj_pp.setOnClickListener(this);
        diqu.setOnClickListener(this);
        findViewById(R.id.combt).setOnClickListener(this);
        GlideUtils.setimg(this, img, imge);
        tips_tv.setText(tips);
        // Clearing first keeps child i of extra_lay aligned with entry i of the field list, which
        // the submit loop relies on.
        extra_lay.removeAllViews();

        for (int i = 0; i < bean.getInput_fields_list().size(); i++) {
            View view = View.inflate(this, R.layout.item_tes, null);
            LinearLayout.LayoutParams b = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(b);
            TextView name = view.findViewById(R.id.name);
            // This row's own input box, separate from the activity-level address box that has the
            // same id.
            EditText dizhi = view.findViewById(R.id.dizhi);
            //设置输入框类型
            if (bean.getInput_fields_list().get(i).getType().equals("0")) {
                //文本
                dizhi.setInputType(InputType.TYPE_CLASS_TEXT);
            }else if (bean.getInput_fields_list().get(i).getType().equals("1")){
                //数字
                dizhi.setInputType(InputType.TYPE_CLASS_NUMBER);
            }else if (bean.getInput_fields_list().get(i).getType().equals("2")){
                //数字
                dizhi.setInputType(InputType.TYPE_CLASS_NUMBER);
            }else {
                //日期时间
                dizhi.setInputType(InputType.TYPE_CLASS_DATETIME);
            }
            name.setText(bean.getInput_fields_list().get(i).getName()+":");
            dizhi.setHint(bean.getInput_fields_list().get(i).getPlaceholder());
            extra_lay.addView(view);
        }

    }

    private void doevent() {
        HttpHelper.specialAdd(tijao, new BaseCallBack(TeseDetail.this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(TeseDetail.this, "请在个人中心--特色服务查看", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(TeseDetail.this, BaoxiuActivity.class);
                AllserviceBean.DataBean bean = new AllserviceBean.DataBean();
                // The new record's id comes from the "data" value of the response; together with
                // type 5 it tells BaoxiuActivity which record to show.
                bean.setId(result.optString("data"));
                bean.setStatus("1");
                //传递类型确定类型
                intent.putExtra("bean", bean);
                intent.putExtra("type", 5);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pj_pp:
                TIMESelectUtil timeSelectUtil = new TIMESelectUtil(this, v);
                timeSelectUtil.showShareWindow();
                timeSelectUtil.setShareCallback(new TIMESelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View v2, String month, String day,
                                              String time, int monthPosition, int dayPosition, int timeIndex) {
                        // Each picker string loses its last character, and the three pieces fill
                        // the year, month and day slots in that order, with the time set to
                        // midnight. Because of that midnight, a date equal to today is already
                        // earlier than now and is rejected like a past date.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String timeString = month.substring(0, month.length() - 1)
                                        + "-" + day.substring(0, day.length() - 1)
                                        + "-" + time.substring(0, time.length() - 1)
                                        + " 00:00:00";
                        try {
                            if (sdf.parse(timeString).getTime() < System.currentTimeMillis()) {
                                Toast.makeText(TeseDetail.this, "不能小于当前时间", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        pj_pp.setText(month.substring(0, month.length() - 1)
                                        + "-" + day.substring(0, day.length() - 1)
                                        + "-" + time.substring(0, time.length() - 1));
                        // The same dash-joined text goes to the label and to service_time, whose
                        // presence submit checks later.
                        tijao.service_time = month.substring(0, month.length() - 1)
                                + "-" + day.substring(0, day.length() - 1)
                                + "-" + time.substring(0, time.length() - 1);
                    }
                });
                break;
            case R.id.diqu:
                Intent intent = new Intent(this, SelectAddress.class);//地区
                // The result arrives in onActivityResult; 111 is the only request code this class
                // issues.
                startActivityForResult(intent, 111);
                break;
            case R.id.combt:
                //点击提交
                cou1 = 1;
                // Each child's dizhi box is read in order and paired with the key at the same
                // index. For keys a and b with values x and y, s becomes {"a":"x","b":"y"};
                // JSONObject.quote escapes the values, while keys are inserted as they are.
                int count1 = extra_lay.getChildCount();
                for (int i = 0; i < count1; i++) {
                    dizhi1 = extra_lay.getChildAt(i).findViewById(R.id.dizhi);
                    if (TextUtils.isEmpty(dizhi1.getText().toString().trim())) {
                        Toast.makeText(TeseDetail.this, "所有信息都要填", Toast.LENGTH_SHORT).show();
                        cou1 = 0;
                        // Leaving at the first empty row leaves s half built, so field_data is
                        // only set when cou1 is still 1.
                        break;
                    }
                    if (i == 0) {

                        s = "{" + "\"" + bean.getInput_fields_list().get(i).getKey() + "\"" + ":" + JSONObject.quote(dizhi1.getText().toString().trim());
                    } else
                        s = s + "," + "\"" + bean.getInput_fields_list().get(i).getKey() + "\"" + ":" + JSONObject.quote(dizhi1.getText().toString().trim());
                }
                if (cou1 != 0) {
                    // With no extra fields the loop never sets s, so the object is just "{}".
                    s = (count1 == 0 ? "{" : s) + "}";
                    tijao.field_data = s;
                }

                // The remaining checks run in the order address, region, time; each failure shows
                // a toast and leaves the switch without sending. The count box is sent as num with
                // no check.
                if (cou1 != 0) {
                    //判断地址
                    if (TextUtils.isEmpty(dizhi.getText().toString().trim())) {
                        Toast.makeText(TeseDetail.this, "地址未填", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    //判断地区
                    if (TextUtils.isEmpty(district_id)) {
                        Toast.makeText(TeseDetail.this, "地区未选", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    //判断服务时间
                    if (TextUtils.isEmpty(tijao.service_time)) {
                        Toast.makeText(TeseDetail.this, "服务时间没填", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    tijao.address = dizhi.getText().toString().trim();
                    tijao.num = count.getText().toString().trim();
                    //请求提交
                    doevent();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is taken as an address pick, since the request code is not compared.
        if (resultCode == RESULT_OK) {
            String s = data.getStringExtra("add");
            diqu.setText(s);
            district_id = data.getStringExtra("district_id");
            town_id = data.getStringExtra("town_id");
            community_id = data.getStringExtra("community_id");
            qu = data.getStringExtra("qu");
            tijao.province = district_id;
            tijao.district = town_id;
            tijao.town = community_id;
            tijao.community = qu;
        }
    }
}
