/*
 * Drives a form for ordering a part. It prefills the contact name and phone from the user profile,
 * loads a product-model list and a store list, and lets the user set a quantity, required date,
 * store and one photo before posting the demand. All choices collect in a single DemandAdd object,
 * which submission completes from the text fields and sends. The two lists load at startup; if the
 * user opens a picker before its list has arrived, a flag is set, the request is repeated, and the
 * reply then opens the picker. After a successful post the activity opens the order detail screen
 * with the returned id and closes itself.
 */
package com.dorrivex.ssdq.shangcheng;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.DemandAdd;
import com.dorrivex.ssdq.bean.PeijianType;
import com.dorrivex.ssdq.bean.ShopList;
import com.dorrivex.ssdq.bean.UserInfoBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.index.shouye.dingdan.PeijianDetail;
import com.dorrivex.ssdq.utils.AndroidBugsSolution;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.utils.TIMESelectUtil;
import com.dorrivex.ssdq.utils.UploadImageUtil;
import com.dorrivex.ssdq.weight.DianLayout;
import com.dorrivex.ssdq.weight.DianWheelview;
import com.dorrivex.ssdq.weight.PhotoSelectUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles every click on the form; list rows and picker results report back through the anonymous
 * callbacks declared further down.
 */
public class PeijianOreder extends BaseActivity implements View.OnClickListener {
    ImageView xiala_bg;
    private PopupWindow pop;

    private LayoutInflater mInflater;
    /**
     * Working copy of the quantity, read again from the counter text on each plus or minus tap
     * rather than kept in step with it.
     */
    int i;
    TextView shul;
    TextView zltv1;
    EditText zltv;
    EditText pj_xh;
    /**
     * Public and static, so the names outlive this screen; each store-list reply clears it and
     * refills it with the non-empty store names in reply order.
     */
    public static ArrayList<String> QU1 = new ArrayList<>();
    EditText pj_pp;
    EditText pj_zjxh;
    EditText pj_name;
    EditText pj_phone;
    EditText pj_xq;
    ImageView pj_addimg1;
    RelativeLayout pj_mendian;
    TextView pj_mdname;
    /**
     * Request codes handed to the photo library along with the shared result callback, which does
     * not read them and treats camera and gallery results alike.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Full store list from the last reply; the store picker returns a position that is mapped back
     * through this list to a store id.
     */
    ArrayList<ShopList.DataBean> data1 = new ArrayList<>();
    /**
     * Request body filled in by the pickers and completed from the text fields on submit.
     */
    DemandAdd demandAdd = new DemandAdd();
    /**
     * Reassigned rather than refilled by each model-list reply, which works because MyAdapter
     * reads this field on every call.
     */
    private List<PeijianType.DataBean> names = new ArrayList<PeijianType.DataBean>();
    MyAdapter mAdapter;

    /**
     * Set when the model dropdown is tapped while the list is empty, so the reply that follows
     * opens the dropdown; cleared once used.
     */
    boolean isdata = false;
    /**
     * Plays the same role as isdata, but for the store picker.
     */
    boolean isempty = false;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        AndroidBugsSolution.assistActivity(this, null);
        return R.layout.layout_peijian;

    }

    @Override
    public void initContentView() {
        setTitle("配件订购需求单");
        xiala_bg = (ImageView) findViewById(R.id.xiala_bg);
        zltv = (EditText) findViewById(R.id.zltv);
        shul = (TextView) findViewById(R.id.shul);
        pj_xh = (EditText) findViewById(R.id.pj_xh);
        pj_pp = (EditText) findViewById(R.id.pj_pp);
        pj_zjxh = (EditText) findViewById(R.id.pj_zjxh);
        pj_addimg1 = (ImageView) findViewById(R.id.pj_addimg1);
        findViewById(R.id.pj_addimg).setOnClickListener(this);
        pj_phone = (EditText) findViewById(R.id.pj_phone);
        pj_name = (EditText) findViewById(R.id.pj_name);
        pj_xq = (EditText) findViewById(R.id.pj_xq);
        pj_mdname = (TextView) findViewById(R.id.pj_mdname);
        zltv1 = (TextView) findViewById(R.id.zltv1);
        pj_mendian = (RelativeLayout) findViewById(R.id.pj_mendian);
        pj_mendian.setOnClickListener(this);
        findViewById(R.id.pj_com).setOnClickListener(this);
        xiala_bg.setOnClickListener(this);
        findViewById(R.id.jian).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.xiala_bg1).setOnClickListener(this);
        // Quantity defaults to 1 so that a form submitted without touching the counter still
        // carries a count.
        demandAdd.Demand_num = "1";
        // The three requests run independently; their replies may arrive in any order, and each
        // writes only its own fields.
        initdata();
        initdata1();
        initdata2();
    }


    /**
     * Loads product models; each reply also resets the chosen model to the first entry, so a
     * reload started from the dropdown replaces any earlier choice.
     */
    private void initdata2() {
        HttpHelper.demandProductModelList(new ArrayCallBack<PeijianType.DataBean>(this) {

            @Override
            public void onSuccess(ArrayList<PeijianType.DataBean> data) {
                names = data;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // An empty reply leaves both the model field and Product_model unchanged.
                if (!data.isEmpty()) {
                    demandAdd.Product_model = data.get(0).getProduct_model();
                    zltv.setText(data.get(0).getProduct_model());
                }
                // Only a reload started by a dropdown tap opens the popup here; the startup load
                // just fills the data.
                if (isdata) {
                    isdata = false;
                    if (pop == null) {
                        // 获取自定义布局文件popwindow.xml的视图
                        View popupWindow_view = View.inflate(PeijianOreder.this, R.layout.popwindow, null);
                        ListView listView = (ListView) popupWindow_view.findViewById(R.id.menulist);
                        listView.setCacheColorHint(0);
                        mAdapter = new MyAdapter();
                        listView.setAdapter(mAdapter);

                        // 创建PopupWindow实例，宽度与zltv相同，高度自适应
                        pop = new PopupWindow(popupWindow_view, zltv.getWidth(), -2, true);
                        // 设置白色背景
                        pop.setBackgroundDrawable(new ColorDrawable(0xffffffff));
                    }
                    // Anchored under zltv with no offset; the popup is built once and reused on
                    // later taps.
                    pop.showAsDropDown(zltv, 0, 0);
                }
            }
        });

    }

    /**
     * Fetches stores; the reply rebuilds data1 and QU1 together so that picker positions and store
     * ids stay aligned.
     */
    private void initdata1() {
        HttpHelper.demandStoreList("", "", "0", String.valueOf("1"),
                String.valueOf("999"), new ArrayCallBack<ShopList.DataBean>(this) {

                    @Override
                    public void onSuccess(ArrayList<ShopList.DataBean> data) {
                        data1 = data;
                        QU1.clear();
                        // Blank names are left out of QU1 but kept in data1, which is why
                        // shareCallback2 skips them when counting.
                        for (int i = 0; i < data.size(); i++) {
                            if (!TextUtils.isEmpty(data.get(i).getName())) {
                                QU1.add(data.get(i).getName());
                            }
                        }
                        if (isempty) {
                            isempty = false;
                            // DianLayout.QU is set to 0 before every store wheel is built, both
                            // here and in the click handler.
                            DianLayout.QU = 0;
                            DianWheelview ageWheelview = new DianWheelview(PeijianOreder.this, pj_mendian);
                            ageWheelview.setShareCallback(shareCallback2);
                            ageWheelview.showShareWindow();
                        }
                    }

                    @Override
                    public void onError(String code, String message, int statusCode) {
                        super.onError(code, message, statusCode);
                    }
                });
    }

    /**
     * Fetches the user profile to prefill the contact fields; on failure nothing is shown and the
     * user types them in.
     */
    private void initdata() {
        HttpHelper.userInfo(new ObjectCallBack<UserInfoBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, UserInfoBean.DataBean data) {
                pj_name.setText(data.getM_name());
                pj_phone.setText(data.getPhone());
            }

            @Override
            public void onError(String code, String message, int statusCode) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // Parses the counter text; for example, "3" becomes 4 on plus, and both the label
                // and Demand_num become "4".
                i = Integer.valueOf(shul.getText().toString().trim());
                i++;
                shul.setText(i + "");
                demandAdd.Demand_num = i + "";

                break;
            case R.id.jian:
                i = Integer.valueOf(shul.getText().toString().trim());
                // The minus button stops at 1: at "1" nothing changes, and at "2" the count drops
                // to 1.
                if (i != 1) {
                    i--;
                    shul.setText(i + "");
                }
                // Written even when the count did not change, so Demand_num matches the label
                // after every tap.
                demandAdd.Demand_num = i + "";

                break;
            case R.id.xiala_bg:
                // With an empty model list, the list is requested again and the reply opens the
                // dropdown through isdata.
                if (names == null || names.isEmpty()) {
                    isdata = true;
                    initdata2();
                } else {
                    if (pop == null) {
                        // 获取自定义布局文件popwindow.xml的视图
                        View popupWindow_view = View.inflate(this, R.layout.popwindow, null);
                        ListView listView = (ListView) popupWindow_view.findViewById(R.id.menulist);
                        listView.setCacheColorHint(0);
                        mAdapter = new MyAdapter();
                        listView.setAdapter(mAdapter);
                        // 创建PopupWindow实例，宽度与zltv相同，高度自适应
                        pop = new PopupWindow(popupWindow_view, zltv.getWidth(), -2, true);
                        // 设置白色背景
                        pop.setBackgroundDrawable(new ColorDrawable(0xffffffff));
                    }
                    pop.showAsDropDown(zltv, 0, 0);
                }
                break;
            case R.id.pj_addimg:
                // Shows the camera-or-gallery chooser anchored on the tapped view; the choice
                // arrives in shareCallback.
                PhotoSelectUtil photoSelectUtil = new PhotoSelectUtil(PeijianOreder.this, v);
                photoSelectUtil.setShareCallback(shareCallback);
                photoSelectUtil.showShareWindow();
                break;
            case R.id.pj_mendian:
                // Uses the same deferred-open pattern as the model dropdown, through isempty.
                if (data1 == null || data1.isEmpty()) {
                    isempty = true;
                    initdata1();
                } else {
                    DianLayout.QU = 0;
                    DianWheelview ageWheelview = new DianWheelview(PeijianOreder.this, pj_mendian);
                    ageWheelview.setShareCallback(shareCallback2);
                    ageWheelview.showShareWindow();
                }
                break;
            case R.id.xiala_bg1:
                TIMESelectUtil timeSelectUtil = new TIMESelectUtil(PeijianOreder.this, v);
                timeSelectUtil.showShareWindow();
                // The listener is attached after showShareWindow; the picked values reach it
                // later, when the user confirms.
                timeSelectUtil.setShareCallback(new TIMESelectUtil.ShareCallback() {

                    @Override
                    public void shareCallback(View view, String province, String city, String qu, int provinceid, int cityid, int quid) {
                        // Each of the three picked strings loses its final character before they
                        // are joined with hyphens, and 23:59:00 is appended to fit this pattern.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        // 所选日期的最后时刻不能早于当前时间
                        String time = province.substring(0, province.length() - 1) + "-" + city.substring(0, city.length() - 1) + "-" + qu.substring(0,
                                qu.length() - 1) + " " + "23:59:00";

                        try {
                            Date d = format.parse(time);
                            long rightTime = d.getTime();

                            // Because the end of the chosen day is compared, today is still
                            // accepted, while any earlier day is refused and the previous choice
                            // stays in place.
                            if (rightTime < System.currentTimeMillis()){
                                Toast.makeText(PeijianOreder.this, "不能小于当前时间", Toast.LENGTH_SHORT).show();
                                return;
                            }

                        } catch (ParseException e) {
                            // If the string does not parse, the time check is skipped and the date
                            // is accepted as picked.
                            e.printStackTrace();
                        }
                        // The label shows the pieces as picked, while required_time gets the
                        // hyphen-joined date without the time part.
                        zltv1.setText(province + city + qu);
                        demandAdd.required_time = province.substring(0, province.length() - 1) + "-" + city.substring(0, city.length() - 1) + "-" + qu.substring(0,
                                qu.length() - 1);
                    }
                });
                break;
            case R.id.pj_com:
                // The text fields are copied into demandAdd first, so every check below tests the
                // trimmed values.
                demandAdd.Part_name = pj_xh.getText().toString().trim();
                demandAdd.P_brand = pj_pp.getText().toString().trim();
                demandAdd.Machine_Name = pj_zjxh.getText().toString().trim();
                demandAdd.cuphone = pj_phone.getText().toString().trim();
                demandAdd.cuname = pj_name.getText().toString().trim();
                demandAdd.request = pj_xq.getText().toString().trim();
                // The checks run in this order, and the first empty value stops submission with
                // its toast; the model and the required date are not among them.
                if (TextUtils.isEmpty(demandAdd.Part_name)) {
                    Toast.makeText(this, "请选择订购物品名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(demandAdd.Demand_num)) {
                    Toast.makeText(this, "请选择订购数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(demandAdd.P_brand)) {
                    Toast.makeText(this, "请输入主机品牌", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(demandAdd.Machine_Name)) {
                    Toast.makeText(this, "请输入主机型号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(demandAdd.cuphone)) {
                    Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(demandAdd.cuname)) {
                    Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // pick_shid is set only by the store picker, so a store must have been chosen on
                // this screen.
                if (TextUtils.isEmpty(demandAdd.pick_shid)) {
                    Toast.makeText(this, "请选择门店", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without a photo the form posts right away; with one, the photo is uploaded first
                // and the post waits for its URL.
                if (list.size() == 0) {
                    doevent();
                } else {
                    new UploadImageUtil().uploadImg(this, list, new UploadImageUtil.UploadSuccessCallBack() {
                        @Override
                        public void onSuccess(ArrayList<String> imgUrlList) {
                            // Only the first URL is kept, matching the single path held in list.
                            demandAdd.pic_address = imgUrlList.get(0);
                            doevent();
                        }
                    });
                }

                break;
        }
    }

    public void doevent() {
        // The model is read again from zltv here, so text typed into that field overrides a
        // dropdown choice.
        demandAdd.Product_model = zltv.getText().toString().trim();
        HttpHelper.demandAdd(demandAdd, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                // Records through SharedUtil that an order was placed, and shows the toast on the
                // application context because this activity finishes right after.
                SharedUtil.savepjorder(true);
                Toast.makeText(SSdqApp.getContext(), "提交成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PeijianOreder.this, PeijianDetail.class);
                // The new order's id is read from the "data" member of the reply and passed to the
                // detail screen under "id".
                intent.putExtra("id", result.optString("data"));
                startActivity(intent);
                finish();
            }
        });
    }

    // 声明一个适配器用于加载popwindow.xml中的数据
    private class MyAdapter extends BaseAdapter {

        /**
         * The count is read from the names field at call time, so a reassigned list shows after
         * notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated for every position, and convertView is not reused.
            final View view = View.inflate(PeijianOreder.this, R.layout.pop_menuitem, null);
            final TextView tv_name = (TextView) view.findViewById(R.id.menuitem);
            tv_name.setText(names.get(position).getProduct_model());
            // Tapping a row copies its model into zltv and demandAdd, then closes the shared
            // popup.
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zltv.setText(tv_name.getText().toString().trim());
                    demandAdd.Product_model = zltv.getText().toString().trim();
                    pop.dismiss();
                }
            });
            return view;
        }
    }



  /*
  选择门店回调
   */

    DianWheelview.ShareCallback shareCallback2 = new DianWheelview.ShareCallback() {
        // Receives the picked store name and its index among the non-empty names.
        @Override
        public void shareCallback(View view, String province, int id) {
            pj_mdname.setText(province);
            // id is a position among the named stores in data1, so data1 must still hold the list
            // the wheel was built from.
            for (ShopList.DataBean shop : data1) {
                // For example, with names "A", "", "B" and id 1: A fails the test and id drops to
                // 0, the blank entry is skipped without a decrement, and B matches, so B's id is
                // used.
                if (!TextUtils.isEmpty(shop.getName()) && id-- == 0) {
                    demandAdd.pick_shid = shop.getId();
                    break;
                }
            }
        }

    };

    /**
     * 选择拍照或相册的回调
     */
    PhotoSelectUtil.ShareCallback shareCallback = new PhotoSelectUtil.ShareCallback() {
        // A type that is a suffix of "jilu" opens the camera, and anything else opens the
        // single-photo gallery; both report to the same result callback.
        @Override
        public void shareCallback(View view, String type) {
            // 跳转
            if ("jilu".endsWith(type)) {
                cn.finalteam.galleryfinal.GalleryFinal.openCamera(REQUEST_CODE_CAMERA, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);
            } else {
                cn.finalteam.galleryfinal.GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);
            }
        }
    };
    /**
     * Local path of the picked photo (a new pick replaces it); an empty list means the form is
     * sent without a picture.
     */
    List<String> list = new ArrayList<>();

    /**
     * 图片选择结果回调
     */
    private cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result leaves the previous photo in place; otherwise the list is cleared
            // first, so it never holds more than one path.
            if (resultList != null) {
                list.clear();
                list.add(resultList.get(0).getPhotoPath());
                // Both Glide caches are skipped, so the preview is decoded from the file each time
                // rather than taken from a cached bitmap of an earlier pick at the same path.
                Glide.with(PeijianOreder.this).load(resultList.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(pj_addimg1);
            }
        }

        // A failure leaves the current photo and its preview as they were.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

}
