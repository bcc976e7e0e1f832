/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, age and phone. initdata
 * fetches the profile through HttpHelper.userInfo, keeps it in bean and fills the text views. Each
 * row click either opens a picker popup or starts another activity. Picker callbacks update the
 * view at once and send the change through changeNIchen, or, for the avatar, go through
 * GalleryFinal, UploadImageUtil and HttpHelper.userHeadSet. Results from the nickname and phone
 * screens return through onActivityResult, which also reloads the profile.
 */
package com.dorrivex.ssdq.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.UserInfoBean;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.utils.UploadImageUtil;
import com.dorrivex.ssdq.weight.AgeWheelview;
import com.dorrivex.ssdq.weight.PhotoSelectUtil;
import com.dorrivex.ssdq.weight.SexSelectUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的界面的——个人中心
 */
@SuppressLint("InflateParams")
public class GeRenZhongXin extends BaseActivity implements View.OnClickListener {
    /**
     * The view fields are bound in initContentView before initdata starts its request, so the
     * success callback writes into views that already exist.
     */
    ImageView head_img;
    TextView nichen_tv;
    TextView xingbie_tv;
    TextView nianling_tv;
    TextView phone_tv;
    /**
     * Holds the last profile returned by initdata; it stays null until the first successful
     * response, which is why the QR-code row checks it.
     */
    UserInfoBean.DataBean bean;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        // Returns the layout whose view ids the rest of this class looks up.
        return R.layout.gerenzhongxin_layout;
    }

    @Override
    public void initContentView() {
        setTitle("个人信息");
        head_img = (ImageView) findViewById(R.id.head_img);
        nichen_tv = (TextView) findViewById(R.id.nichen_tv);
        xingbie_tv = (TextView) findViewById(R.id.xingbie_tv);
        nianling_tv = (TextView) findViewById(R.id.nianling_tv);
        phone_tv = (TextView) findViewById(R.id.phone_tv);
        findViewById(R.id.touxiang_me).setOnClickListener(this);
        findViewById(R.id.nichen_me).setOnClickListener(this);
        findViewById(R.id.xingbie_me).setOnClickListener(this);
        findViewById(R.id.nianling_me).setOnClickListener(this);
        findViewById(R.id.phone_me).setOnClickListener(this);
        findViewById(R.id.xiugaips_me).setOnClickListener(this);
        findViewById(R.id.erweima_me).setOnClickListener(this);
        findViewById(R.id.adress_me).setOnClickListener(this);
        initdata();
    }

    public void initdata() //加载个人信息
    {

        HttpHelper.userInfo(new ObjectCallBack<UserInfoBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, UserInfoBean.DataBean data) {
                bean = data;
                Log.i("head", "url=>" + data.getHead_photo());
                GlideUtils.setimg(GeRenZhongXin.this, data.getHead_photo(), head_img);
                nichen_tv.setText(data.getM_name());
                if (data.getM_sex().equals("1")) {
                    xingbie_tv.setText("男");
                } else if (data.getM_sex().equals("2")) {
                    xingbie_tv.setText("女");
                }
                nianling_tv.setText(data.getAge() + "");
                phone_tv.setText(data.getPhone());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.touxiang_me:
                // The chosen option comes back through shareCallback, which opens the camera or
                // the gallery.
                PhotoSelectUtil photoSelectUtil = new PhotoSelectUtil(this, head_img);
                photoSelectUtil.setShareCallback(shareCallback);
                photoSelectUtil.showShareWindow();
                break;
            case R.id.nichen_me:
                Intent intent1 = new Intent(this, ChangeNickName.class);
                intent1.putExtra("nick", nichen_tv.getText().toString().trim());
                // Request code 100 is matched in onActivityResult, which reads the "nick" extra
                // back.
                startActivityForResult(intent1, 100);
                break;
            case R.id.xingbie_me:
                // The chosen sex comes back through shareCallback1.
                SexSelectUtils photoSelectUtil1 = new SexSelectUtils(this, head_img);
                photoSelectUtil1.setShareCallback(shareCallback1);
                photoSelectUtil1.showShareWindow();
                break;
            case R.id.nianling_me:
                AgeWheelview ageWheelview = new AgeWheelview(this, nianling_tv);
                ageWheelview.setShareCallback(shareCallback2);
                ageWheelview.showShareWindow();
                break;
            case R.id.xiugaips_me:
                Intent intent2 = new Intent(this, ChangePSActivity.class);
                startActivity(intent2);
                break;
            case R.id.erweima_me:
                // Until a profile has loaded there is nothing to show, so the click is ignored.
                if (bean == null) {
                    break;
                }
                Intent intent5 = new Intent(this, ErWeiMaActivity.class);
                intent5.putExtra("pic", bean.getHead());
                intent5.putExtra("name", bean.getM_name());
                intent5.putExtra("phone", bean.getPhone());
                startActivity(intent5);
                break;
            case R.id.phone_me:
                // Request code 101 brings the new phone back in the "phone" extra.
                startActivityForResult(new Intent(this, ModifyPhoneActivity.class).putExtra("phone", phone_tv.getText().toString()), 101);
                break;
            case R.id.adress_me:
                Intent intent3 = new Intent(this, AddressManageActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * "jilu".endsWith(select) is true when select is any suffix of "jilu", such as "jilu", "lu" or
     * the empty string. That case maps to 男 and sex "1"; every other value maps to 女 and sex "2".
     * Nickname and age are sent as empty strings.
     */
    SexSelectUtils.ShareCallback shareCallback1 = new SexSelectUtils.ShareCallback() {
        @Override
        public void shareCallback(View v, String select) {
            if ("jilu".endsWith(select)) {
                xingbie_tv.setText("男");
                changeNIchen("", "1", "");
            } else {
                changeNIchen("", "2", "");
                xingbie_tv.setText("女");
            }
        }

        ;
    };
    /**
     * Shows the picked age right away and sends only the age, with empty nickname and sex.
     */
    AgeWheelview.ShareCallback shareCallback2 = new AgeWheelview.ShareCallback() {
        @Override
        public void shareCallback(View v, String age) {
            nianling_tv.setText(age);
            changeNIchen("", "", age);
        }
    };
    /**
     * Uses the same suffix check as the sex picker: a match opens the camera, anything else opens
     * single-image gallery selection. Both routes report to mOnHanlderResultCallback.
     */
    PhotoSelectUtil.ShareCallback shareCallback = new PhotoSelectUtil.ShareCallback() {
        @Override
        public void shareCallback(View v, String select) {
            if ("jilu".endsWith(select)) {
                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);
            } else {
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);
            }
        }
    };
    /**
     * Uploads the picked photo, shows the returned URL in head_img, then saves that URL as the
     * user's avatar. The request code is not checked, so camera and gallery results are handled
     * the same way.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                List<String> list = new ArrayList<>();
                // Only the first photo in the result list is uploaded.
                list.add(resultList.get(0).getPhotoPath());
                new UploadImageUtil().uploadImg(GeRenZhongXin.this, list, new UploadImageUtil.UploadSuccessCallBack() {
                    @Override
                    public void onSuccess(ArrayList<String> imgUrlList) {
                        // Both Glide caches are bypassed so the image is loaded from the returned
                        // URL rather than taken from a cache.
                        Glide.with(GeRenZhongXin.this).load(imgUrlList.get(0)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(head_img);
                        HttpHelper.userHeadSet(imgUrlList.get(0), new BaseCallBack(GeRenZhongXin.this) {
                            @Override
                            public void onSuccess(String message, JSONObject result) {
                                Toast.makeText(GeRenZhongXin.this, message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(String e, String message, int code) {
                                super.onError(e, message, code);
                                Toast.makeText(GeRenZhongXin.this, e, Toast.LENGTH_SHORT).show();
                            }


                        });
                    }
                });
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };
    /**
     * Request codes passed to GalleryFinal for the camera and the gallery.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;

    /**
     * Sends nickname, sex and age in one userSet call. Each caller fills only the field it changed
     * and passes "" for the other two. The server's message is toasted on success. On error the
     * base handling runs first, then e is toasted.
     */
    public void changeNIchen(String nickname, String sex, String age) {
        HttpHelper.userSet(nickname, sex, age, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(GeRenZhongXin.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String e, String message, int code) {
                super.onError(e, message, code);
                Toast.makeText(GeRenZhongXin.this, e, Toast.LENGTH_SHORT).show();
            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            initdata();
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String string = data.getStringExtra("nick");
                    nichen_tv.setText(string);
                    changeNIchen(string, "", "");
                    break;
                case 101://更改了电话
                    String phone = data.getStringExtra("phone");
                    phone_tv.setText(phone);
                    break;
            }
        }
    }
}
