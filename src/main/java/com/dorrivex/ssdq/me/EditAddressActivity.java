/*
 * Lets the user fill in an address and submits it either as a new entry or as a change to an
 * existing one. initContentView reads the mode, wires the fields and, when editing, fills them
 * from the serialized address extra. The single address bean is then filled by the region picker
 * result and by check, which copies the text fields into it just before add or edit sends them.
 * Both requests close the screen with RESULT_OK on success, and an edit also sends a local
 * broadcast with the changed bean.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.AddressListBean;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.utils.VerifyUtil;

import org.json.JSONObject;

/**
 * One screen handles both adding and editing an address, chosen by the int extra "type":
 * TYPE_ADD (101, the default) or TYPE_EDIT (102).
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    private EditText name_et;
    private EditText phone_et;
    private EditText youbian_et;
    private EditText xxdz_et;
    private TextView diqu_tv;
    public static final int TYPE_ADD = 101;
    public static final int TYPE_EDIT = 102;

    /**
     * Bean that holds every value sent to the server: a new one in add mode, the caller's
     * serialized one in edit mode. Region ids reach it only through onActivityResult, and the text
     * fields only through check.
     */
    private AddressListBean.DataBean address;
    private int type;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_add_address;
    }

    @Override
    public void initContentView() {
        //设置type 默认为101(添加)  编辑时由调用方传入102
        type = getIntent().getIntExtra("type", TYPE_ADD);

        name_et = (EditText) findViewById(R.id.name_et);
        phone_et = (EditText) findViewById(R.id.phone_et);
        youbian_et = (EditText) findViewById(R.id.youbian_et);
        xxdz_et = (EditText) findViewById(R.id.xxdz_et);
        diqu_tv = (TextView) findViewById(R.id.diqu_tv);
        diqu_tv.setOnClickListener(this);

        switch (type) {
            case TYPE_ADD: // 默认
                address = new AddressListBean.DataBean();
                setTitle(R.string.tianjiadizhi);
                setRightTxtAndClicklistener("保存", this);
                break;
            case TYPE_EDIT: // 编辑
                setTitle("修改地址");
                setRightTxtAndClicklistener("修改", this);
                // 读取传入的地址并填充界面
                inflateView();
                break;
        }
    }

    /**
     * 读取传入的地址并填充界面
     */
    private void inflateView() {
        // In edit mode the caller must pass the bean under the key address, because edit later
        // reads its id and fields from this object.
        address = (AddressListBean.DataBean) getIntent().getSerializableExtra("address");
        if (address != null) {
            name_et.setText(address.getUname());
            phone_et.setText(address.getMobile());
            youbian_et.setText(address.getPostcode());
            xxdz_et.setText(address.getAddress());
            // The four region names are joined with no separator, so names A, B, C and D show as
            // ABCD.
            diqu_tv.setText(address.getProvince_name() + address.getDistrict_name() + address.getTown_name() + address.getCommunity_name());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diqu_tv:
                Intent intent = new Intent(this, SelectAddress.class);
                // Request code 111 is the only one onActivityResult accepts for a picked region.
                startActivityForResult(intent, 111);
                break;
            case R.id.right_tv:
                save();
                break;
        }
    }


    private void save() {
        // check also copies the four text fields into address, so it has to run before add or edit
        // reads them; when it returns false nothing is sent.
        if (check()) {
            switch (type) {
                case TYPE_ADD: // 默认(添加)
                    add();
                    break;
                case TYPE_EDIT: // 编辑修改
                    edit();
                    break;
            }
        }
    }

    /**
     * 添加
     */
    private void add() {
        // Sends the picker's region ids plus the fields copied by check; unlike edit, no id is
        // sent.
        HttpHelper.addressAdd(address.getProvince(), address.getDistrict(), address.getTown(), address.getCommunity(), address.getAddress(), address.getPostcode(), address.getUname(), address.getMobile(), new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 修改
     */
    private void edit() {
        //id 省 市 镇 社区 详细地址 邮编  姓名  手机
        HttpHelper.addressEdit(address.getId(), address.getProvince(), address.getDistrict(), address.getTown(), address.getCommunity(), address.getAddress(), address.getPostcode(), address.getUname(), address.getMobile(), new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                // Runs only after the server accepted the edit: the region label is put in front
                // of the detail text in the broadcast bean, so label AB and detail No.5 become
                // ABNo.5.
                address.setAddress(diqu_tv.getText().toString().trim() + address.getAddress());
                // Sent through LocalBroadcastManager, so it reaches only receivers registered in
                // this app for this exact action string.
                Intent mIntent = new Intent("com.example.communication.RECEIVER");
                mIntent.putExtra("address", address);
                LocalBroadcastManager.getInstance(EditAddressActivity.this).sendBroadcast(mIntent);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    //选择地址 的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the bean and the label as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                // add is only display text for the label; the four ids are stored on the bean for
                // the next add or edit to send.
                String add = data.getStringExtra("add");
                String district_id = data.getStringExtra("district_id");
                String town_id = data.getStringExtra("town_id");
                String community_id = data.getStringExtra("community_id");
                String qu = data.getStringExtra("qu");
                address.setCommunity(qu);
                address.setDistrict(town_id);
                address.setProvince(district_id);
                address.setTown(community_id);
                diqu_tv.setText(add);
            }
        }
    }

    private boolean check() {
        // Stays false unless every test passes; only the first failing field is reported, in the
        // order name, phone, region, detail.
        boolean ok = false;
        address.setUname(name_et.getText().toString().trim());
        address.setMobile(phone_et.getText().toString().trim());
        address.setPostcode(youbian_et.getText().toString().trim());
        address.setAddress(xxdz_et.getText().toString().trim());
        if (TextUtils.isEmpty(address.getUname())) {
            Toast.makeText(this, R.string.qshrshhrxm, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(address.getMobile())) {
            Toast.makeText(this, R.string.qshrshjhm, Toast.LENGTH_SHORT).show();
        } else if (!VerifyUtil.checkPhone(address.getMobile())) {

        }
        else if (TextUtils.isEmpty(diqu_tv.getText().toString().trim())) {
            // Region is tested through the label text, not the bean's ids, so in edit mode the
            // prefilled names pass without picking again.
            Toast.makeText(this, R.string.qxzszdq, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(address.getAddress())) {
            Toast.makeText(this, R.string.qshrxxdz, Toast.LENGTH_SHORT).show();
        } else {
            ok = true;
        }
        return ok;
    }

}
