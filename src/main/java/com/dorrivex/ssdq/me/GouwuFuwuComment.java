/*
 * Collects a service rating and posts it through HttpHelper.orderCommentAdd. initContentView takes
 * the order from one of two bean types in the intent, lists its goods and wires the star
 * checkboxes. onClick handles the anonymous toggle, photo picking and submit. Picked photo paths
 * go into list and are redrawn by doevent, which also drops any earlier upload result. Submit
 * uploads list once, stores the returned URLs in list1, and doEvent joins them into images before
 * posting; fuwuCommentPramas is the single request object every step fills in.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.FuwuCommentPramas;
import com.dorrivex.ssdq.bean.FuwuListBean;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.weight.ReasonAlertDialog;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.utils.UploadImageUtil;
import com.dorrivex.ssdq.weight.PhotoSelectUtil;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Rates a service order with a star score, a comment, an optional reason for a low score and up to
 * 3 photos. The photos are uploaded before the rating is posted.
 */
public class GouwuFuwuComment extends BaseActivity implements View.OnClickListener {

    /**
     * Order from the service list, used when the "bena1" int extra is absent or equals -1.
     */
    FuwuListBean.DataBean bean;
    /**
     * Order from the order list, used when the "bena1" int extra is present and not -1.
     */
    OrderList.DataBean bean1;
    /**
     * Request codes passed to GalleryFinal with each camera or gallery call.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * URLs returned by the photo upload. doEvent joins them into images, and doevent empties this
     * list whenever the local photo set changes.
     */
    List<String> list1=new ArrayList<>();
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.gouwu_layput;
    }

    /**
     * true while the comment is not anonymous; the jdcx click keeps it in step with
     * fuwuCommentPramas.anonymous.
     */
    boolean isniming=true;
    GFImageView add_pic;
    TextView tp;
    ImageView niming,niming1;
    TextView pingl;
    TextView pingjia,count1;
    RelativeLayout jdcx;

    LinearLayout anzhuang;
    /**
     * Number of children of anzhuang; each child is cast to CheckBox, so that layout must hold
     * only checkboxes.
     */
    int count;
    EditText comment_et;
    /**
     * Request body filled in step by step and sent as it stands by doEvent.
     */
    FuwuCommentPramas fuwuCommentPramas=new FuwuCommentPramas();
    LinearLayout layput;
    @Override
    public void initContentView() {
        setTitle("服务评价");
        fuwuCommentPramas.anonymous=0;
        // "bena1" only chooses the bean type; both branches read the order from the same "bena"
        // extra and take order_id from a different getter.
        if (getIntent().getIntExtra("bena1",-1)!=-1){
            bean1 = (OrderList.DataBean) getIntent().getSerializableExtra("bena");
            fuwuCommentPramas.order_id=bean1.getSaid();
            fuwuCommentPramas.comment_type=getIntent().getStringExtra("type");
        }else {
            bean = (FuwuListBean.DataBean) getIntent().getSerializableExtra("bena");
            fuwuCommentPramas.order_id=bean.getId();
            fuwuCommentPramas.comment_type=getIntent().getStringExtra("type");
        }

        // star1 starts as "0", so doEvent's empty check on it passes unless something else clears
        // it.
        fuwuCommentPramas.star1="0";
        anzhuang=(LinearLayout)findViewById(R.id.anzhuang);
         comment_et = (EditText) this.findViewById(R.id.comment_et);
         count1 = (TextView)findViewById(R.id.count);
         pingl = (TextView)findViewById(R.id.pingl);
         pingjia = (TextView)findViewById(R.id.pingjia);
         tp = (TextView)findViewById(R.id.tp);
         niming = (ImageView) this.findViewById(R.id.niming);
         niming1 = (ImageView) this.findViewById(R.id.niming1);
         add_pic = (GFImageView) this.findViewById(R.id.add_pic);
        layput = (LinearLayout)findViewById(R.id.layput);
        lay_imgz = (LinearLayout) findViewById(R.id.lay_imgz);
        jdcx =(RelativeLayout) this.findViewById(R.id.jdcx);
        findViewById(R.id.lxkf).setOnClickListener(this);
        jdcx.setOnClickListener(this);
        add_pic.setOnClickListener(this);
        // One itemgoods row is appended per goods entry of whichever bean was chosen above.
        layput.removeAllViews();
        if (getIntent().getIntExtra("bena1",-1)!=-1){
            for (int i = 0; i < bean1.getGoodsList().size(); i++) {
                View view1 = View.inflate(GouwuFuwuComment.this, R.layout.itemgoods, null);
                TextView ii = (TextView)view1.findViewById(R.id.ii);
                TextView i1 = (TextView)view1.findViewById(R.id.i);
                ii.setText( bean1.getGoodsList().get(i).getGdesc());
                // Quantity shown with an X prefix, for example "X2" for a quantity of 2.
                i1.setText("X"+ bean1.getGoodsList().get(i).getSaQty());
                layput.addView(view1);
            }
        }else {
            for (int i = 0; i < bean.getGoodList().size(); i++) {
                View view1 = View.inflate(GouwuFuwuComment.this, R.layout.itemgoods, null);
                TextView ii = (TextView)view1.findViewById(R.id.ii);
                TextView i1 = (TextView)view1.findViewById(R.id.i);
                ii.setText(bean.getGoodList().get(i).getGoods_name());
                i1.setText("X"+bean.getGoodList().get(i).getGoods_num());
                layput.addView(view1);
            }
        }


        // A switch on a String throws NullPointerException for null, so the "type" extra
        // must be present. Values outside "0" to "5" leave the header text unchanged.
        switch (fuwuCommentPramas.comment_type){
            case "0"://服务订单类型 0:购物体验服务 1:送货安装服务 2:故障保修服务 3:深度清洁服务 4:空调移机服务 5:特色服务
                pingjia.setText("购物体验服务评价");
                break;
            case "1":
                pingjia.setText("送货安装服务评价");
                break;
            case "2":
                pingjia.setText("故障保修服务评价");
                break;
            case "3":
                pingjia.setText("深度清洁服务评价");
                break;
            case "4":
                pingjia.setText("空调移机服务评价");
                break;
            case "5":
                pingjia.setText("特色服务服务评价");
                break;

        }
        comment_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the trimmed length, so leading and trailing spaces are not counted.
                // Reaching 120 only shows a toast here; the text is not cut, and the submit click
                // is what rejects it.
                count1.setText(comment_et.getText().toString().trim().length()+"");
                if (comment_et.getText().toString().trim().length()>=120) {
                    Toast.makeText(GouwuFuwuComment.this, "字数已经超120", Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        });






         // Wires the star row: each checkbox's position decides the score it gives.
         count = anzhuang.getChildCount();
        for (int i= 0;i<count;i++){
            CheckBox ch=(CheckBox)anzhuang.getChildAt(i);
            final int finalI = i;
            ch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping box i rates i+1 and checks boxes 0 to i while unchecking the rest;
                    // tapping the third box sets star to "3" and checks the first three. star
                    // stays null until some box is tapped.
                    fuwuCommentPramas.star=(finalI+1)+"";
                    for (int j=0;j<count;j++){
                        if (j<=finalI){
                            ((CheckBox)anzhuang.getChildAt(j)).setChecked(true);
                        }else{
                            ((CheckBox)anzhuang.getChildAt(j)).setChecked(false);
                        }
                    }
                }
            });
        }



    }
    /**
     * Local file paths of picked photos in pick order; the same list is passed to
     * PictureShowActivity for full-size viewing.
     */
    ArrayList<String>list=new ArrayList<>();
    PhotoSelectUtil.ShareCallback  shareCallback=new PhotoSelectUtil.ShareCallback() {
        @Override
        public void shareCallback(View view, String string) {

            // The camera opens when string is a suffix of "jilu", such as "jilu" itself; any other
            // value opens single-photo gallery selection. Both report back to
            // mOnHanlderResultCallback.
            if ("jilu".endsWith(string)){
                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);
            }else {
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, SSdqApp.getFunctionConfig(),mOnHanlderResultCallback);
            }
        }

    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jdcx:
                // Each tap swaps the two icons. isniming true means anonymous = 0; each tap flips
                // both together.
                if (isniming) {
                    niming.setVisibility(View.GONE);
                    niming1.setVisibility(View.VISIBLE);
                    pingl.setText("匿名评论");
                    isniming = false;
                    fuwuCommentPramas.anonymous=1;

                } else {
                    niming.setVisibility(View.VISIBLE);
                    niming1.setVisibility(View.GONE);
                    pingl.setText("匿名评论");
                    isniming = true;
                    fuwuCommentPramas.anonymous=0;
                }
                break;

            case R.id.lxkf:
                // Submit checks run in order: length, star present, reason, comment not empty.
                // Each failure shows a toast and ends the click.
                if (comment_et.getText().toString().trim().length()>=120) {
                    Toast.makeText(GouwuFuwuComment.this, "评论超出字数", Toast.LENGTH_SHORT).show();
                    return;
                }
                fuwuCommentPramas.comment=comment_et.getText().toString().trim();

                if (fuwuCommentPramas.star==null) {
                    Toast.makeText(GouwuFuwuComment.this, "服务未评分", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With a star below 6 and no reason yet, this click only hooks up
                // ReasonAlertDialog and returns; its callback stores the reason, so the user has
                // to press submit again. Once reason is set it is kept, and later submits skip
                // this step.
                if (Integer.valueOf(fuwuCommentPramas.star)<6&& TextUtils.isEmpty(fuwuCommentPramas.reason)){
                    ReasonAlertDialog alertDialog=new ReasonAlertDialog(this);
                    alertDialog.setAlertItemCallback(new ReasonAlertDialog.AlertItemCallback() {
                        @Override
                        public void onItemClick(String compay, String num) {
                            fuwuCommentPramas.reason=compay+num;
                        }
                    });
                    return;
                }

                if ("".equals(fuwuCommentPramas.comment)) {
                    Toast.makeText(GouwuFuwuComment.this, "你还没评论", Toast.LENGTH_SHORT).show();
                    return;
                }

                //得先上传图片
                if (list.size() != 0) {
                    // An empty images means the current photos have not been uploaded yet. After a
                    // successful upload doEvent fills images, so a retry after a failed post
                    // reuses list1 instead of uploading again; doevent resets images to null
                    // whenever the photos change.
                    if (TextUtils.isEmpty(fuwuCommentPramas.images)) {
                        new UploadImageUtil().uploadImg(this, list, new UploadImageUtil.UploadSuccessCallBack() {
                            @Override
                            public void onSuccess(ArrayList<String> imgUrlList) {
                                // Appends rather than replaces; only doevent empties list1.
                                list1.addAll(imgUrlList);
                                doEvent();
                            }
                        });
                        return;
                    }
                }
                // Reached when there are no photos or the current photos are already uploaded.
                doEvent();


                break;
            case R.id.add_pic:
                // The popup reports the chosen source through shareCallback.
                PhotoSelectUtil photoSelectUtil=new PhotoSelectUtil(this, add_pic);
                photoSelectUtil.setShareCallback(shareCallback);
                photoSelectUtil.showShareWindow();
                break;
        }
    }

    /**
     * Final step of submit: builds images from list1 and posts fuwuCommentPramas. On success it
     * shows the server message and closes the screen.
     */
    public void doEvent(){
        if ("".equals(fuwuCommentPramas.star1)) {
            Toast.makeText(GouwuFuwuComment.this, "购物体验服务未评", Toast.LENGTH_SHORT).show();
            return;
        }


        // Each URL is put in front, so list1 [a, b, c] gives "c,b,a," and, once the last comma is
        // dropped, images becomes "c,b,a". An empty list1 leaves images as it was.
        String S="";
        for (int i=0;i<list1.size();i++){
            S=list1.get(i)+","+S;
        }
        if (!TextUtils.isEmpty(S)){
            fuwuCommentPramas.images=S.substring(0,S.length() - 1);
        }
        // "".equals(null) is false, so a comment without photos passes this check.
        if ("".equals(fuwuCommentPramas.images)) {
            Toast.makeText(GouwuFuwuComment.this, "图片要上传喔", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the success case is overridden here; any other outcome goes to BaseCallBack's own
        // handling and the screen stays open.
        HttpHelper.orderCommentAdd(fuwuCommentPramas, new BaseCallBack(GouwuFuwuComment.this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(GouwuFuwuComment.this,message, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    LinearLayout lay_imgz;
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Each returned path is appended to list. The add button and its label are hidden once
            // list holds exactly 3 paths.
            if (resultList != null) {
                if (resultList != null) {

                     for (int i = 0; i < resultList.size(); i++) {
                            list.add(resultList.get(i).getPhotoPath());
                        }
                     if (list.size()==3){
                         add_pic.setVisibility(View.GONE);
                         tp.setVisibility(View.GONE);
                     }
                        // Redraws the thumbnails, which also discards any earlier upload result.
                        doevent();
                }

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Redraws the thumbnail row from list. It also empties list1 and sets images to null, so an
     * earlier upload no longer counts and the next submit uploads the current photos again.
     */
    private void doevent() {
        lay_imgz.removeAllViews();
        list1.clear();
        fuwuCommentPramas.images=null;

        for (int pp=0;pp<list.size();pp++){
            final View view =View.inflate(GouwuFuwuComment.this, R.layout.item_image, null);
            GFImageView img=(GFImageView) view.findViewById(R.id.ing);
            ImageView clear=(ImageView) view.findViewById(R.id.clear);
            // Each thumbnail is a 48dp square, converted to pixels for the current screen.
            RelativeLayout.LayoutParams bparams=new RelativeLayout.LayoutParams(DisplayUtil.dip2px(GouwuFuwuComment.this,48),DisplayUtil.dip2px(GouwuFuwuComment.this,48));
            view.setLayoutParams(bparams);
            // finalPp is the row's index into list; it stays correct because every removal redraws
            // all rows.
            final int finalPp = pp;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(GouwuFuwuComment.this, PictureShowActivity.class);
                    intent.putExtra("imgPathList",list);
                    intent.putExtra("index", finalPp);
                    // Opens the viewer at the tapped index over the whole list, with the fixed
                    // "int" value 11.
                    intent.putExtra("int",11);
                    startActivity(intent);
                }
            });

            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by index and redraws; with fewer than 3 photos the add button and
                    // its label come back.
                    list.remove(finalPp);
                    doevent();
                    if (list.size()<3){
                        add_pic.setVisibility(View.VISIBLE);
                        tp.setVisibility(View.VISIBLE);
                    }
                }
            });


            // Both Glide caches are skipped, so each redraw reads the file again.
            Glide.with(this).load(list.get(pp)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
            lay_imgz.addView(view);
        }
    }
}
