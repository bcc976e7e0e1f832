/*
 * Shows a bottom popup for ordering one product. It fills the name, price and thumbnail from the
 * DataBean passed to the constructor, offers spec and color choices, and keeps a quantity counter.
 * Two SingleSelectCheckBoxs groups share the selected strings mSizeResult and mColorResult, and a
 * pick in one group enables in the other only the values that occur together with it in the series
 * list. Each click first finds the series entry that matches both selections, then either calls
 * HttpHelper.cartAdd or hands that entry and the quantity to the ShareCallback. The constructor
 * builds everything, so showShareWindow can follow directly, and closing runs through an exit
 * animation.
 */
package com.dorrivex.ssdq.weight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.GoodDetail;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.shangcheng.ProductDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDingAlert implements View.OnClickListener {
    private View contentView;
    private PopupWindow popupWindow;
    ShareCallback shareCallback;
    private Activity context;
    private View parentView;
    RadioGroup radio;
    RadioGroup radio1;
    TextView sl;
    private SingleSelectCheckBoxs sscb_inch,sscb_color;
    /**
     * Currently selected spec and color. They stay null until initView selects the first entry and
     * are set to "" when a group is cleared. Both must be non-empty before an order or cart action
     * runs.
     */
    private String mSizeResult;
    private String mColorResult;
    /**
     * Options shown in the spec and color groups; the positions reported by the group listeners
     * index into these lists. initView adds only the first series entry's values, so each list
     * holds at most one item.
     */
    private ArrayList<String> mInchListStr = new ArrayList<String>();
    private ArrayList<String> mColorListStr = new ArrayList<String>();
    /**
     * Series entries of the product. initView replaces this with bean.getSeriesList(), which can
     * leave it null, so every reader checks for null and empty first.
     */
    private List<GoodDetail.DataBean.SeriesListBean> mSubDetailData = new ArrayList<>();
    Map<String,String> colors=new HashMap<>();
    Map<String,String> ggs=new HashMap<>();
    GoodDetail.DataBean bean;
    private String guige;

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public interface ShareCallback {
        void shareCallback(View view,GoodDetail.DataBean.SeriesListBean result, int num);
    }
    /**
     * Builds the popup at once. When bean is null, no product data or options are filled.
     */
    public ProductDingAlert(Activity context, View parentView, GoodDetail.DataBean bean) {
        this.context = context;
        this.parentView = parentView;
        this.bean=bean;
        initView();
    }
    /**
     * Starts the enter animation on the content view and shows the popup at the bottom of the
     * window that holds parentView. The popup object is kept, so this can be called again after a
     * dismiss.
     */
    public void showShareWindow() {
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
        contentView.startAnimation(translate);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }
    private void initView() {
        // Inflated without a parent, so the PopupWindow sets its size: full width and content
        // height.
        View shareView = LayoutInflater.from(context).inflate(R.layout.product_ding, null);
        popupWindow = new PopupWindow(shareView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentView = shareView.findViewById(R.id.ll_content);
        sl= (TextView) shareView.findViewById(R.id.sl);
        TextView jia= (TextView) shareView.findViewById(R.id.jia);
        TextView jian= (TextView) shareView.findViewById(R.id.jian);
        TextView pa_name= (TextView) shareView.findViewById(R.id.pa_name);
        TextView pl_price= (TextView) shareView.findViewById(R.id.pl_price);
        ImageView ap_img= (ImageView) shareView.findViewById(R.id.ap_img);
        sscb_inch = (SingleSelectCheckBoxs) shareView.findViewById(R.id.sscb_inch);
        sscb_color = (SingleSelectCheckBoxs) shareView.findViewById(R.id.sscb_color);
        sscb_inch.setOnSelectListener(new OnSSChkClickEventInch());
        sscb_color.setOnSelectListener(new OnSSChkClickEventColor());
        if(bean!=null){
            mSubDetailData=bean.getSeriesList();
            pa_name.setText(bean.getGdesc());
            pl_price.setText("￥"+bean.getGsale_price());
            Glide.with(context).load(HttpHelper.HOST+bean.getThumb()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(new ColorDrawable(Color.parseColor("#f2f4f8"))).crossFade().into(ap_img);
            // Only the first series entry seeds the option lists and the initial selection;
            // setOnlyOneChecked then marks it checked in each group.
            if(mSubDetailData!=null&&!mSubDetailData.isEmpty()){
                mInchListStr.add(mSubDetailData.get(0).getGspecs2());
                mColorListStr.add(mSubDetailData.get(0).getColor());
                sscb_inch.setData(mInchListStr);
                sscb_color.setData(mColorListStr);
                mSizeResult=mSubDetailData.get(0).getGspecs2();
                mColorResult=mSubDetailData.get(0).getColor();
                sscb_inch.setOnlyOneChecked();
                sscb_color.setOnlyOneChecked();

            }

        }

        shareView.findViewById(R.id.quxiao).setOnClickListener(this);
        Button cancleButton = (Button) shareView.findViewById(R.id.bt_cancle);
        Button dinghuo= (Button) shareView.findViewById(R.id.dinghuo);
        jia.setOnClickListener(this);
        jian.setOnClickListener(this);
        cancleButton.setOnClickListener(this);
        dinghuo.setOnClickListener(this);
        // The starting quantity is taken from the text the layout puts in sl. If that text is not
        // numeric, Integer.valueOf throws here, inside the constructor.
        quantity=Integer.valueOf(sl.getText().toString().trim());
        // A background is set so the popup can react to outside touches. With outside touch and
        // focus both on, tapping outside closes it directly, without the exit animation.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);


    }
    /**
     * Quantity shown in sl. The minus button keeps it at 1 or more, and there is no upper bound.
     */
    int quantity;
    @Override
    public void onClick(View view) {
        // Finds the series entry that matches both selections before dispatching. If several
        // entries match, the last one wins; result stays null when none matches or when either
        // selection is empty.
        GoodDetail.DataBean.SeriesListBean result = null;
        if (mSubDetailData == null || mSubDetailData.isEmpty()) {

        } else {
            for (GoodDetail.DataBean.SeriesListBean p : mSubDetailData) {
                if(!TextUtils.isEmpty(mSizeResult)&&!TextUtils.isEmpty(mColorResult)){
                   if(p.getGspecs2().equals(mSizeResult)&&p.getColor().equals(mColorResult)){
                       result=p;
                   }
                }
            }

        }
        switch (view.getId()) {
            case R.id.jian:
                // Minus stops at 1: from 2, one tap gives 1, and a further tap leaves both the
                // value and the text unchanged.
                if(quantity==1){

                }else{
                    quantity--;
                    sl.setText(quantity+"");
                }
                break;
            case R.id.jia:
                quantity++;
                sl.setText(quantity+"");
                break;
            // Despite its id, this button adds the matched entry to the cart with the current
            // quantity.
            case R.id.bt_cancle:
                if(TextUtils.isEmpty(mSizeResult)){
                    Toast.makeText(context, "请选规格", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(mColorResult)){
                    Toast.makeText(context, "请选颜色", Toast.LENGTH_SHORT).show();
                }else{
                      // addcar casts context to ProductDetail, so this path needs the popup to
                      // have been built from that activity.
                      addcar(result.getGid(), String.valueOf(quantity));
                }
                break;
            case R.id.quxiao:
                dismissWindow();
                break;
            // Ordering makes no server call. It passes parentView, the matched entry and the
            // quantity to the callback, which must already be set with setShareCallback.
            case R.id.dinghuo:
                if(TextUtils.isEmpty(mSizeResult)){
                    Toast.makeText(context, "请选规格", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(mColorResult)){
                    Toast.makeText(context, "请选颜色", Toast.LENGTH_SHORT).show();
                }else{
                    shareCallback.shareCallback(parentView,result,quantity);
                }
                break;
        }
    }
    /**
     * Sends gid and the quantity to the cart endpoint. On success the popup closes with its exit
     * animation and the server message is shown as a toast. On error the base handler runs first,
     * then the error text is shown as a toast.
     */
    private void addcar(String gid, String num) {
        HttpHelper.cartAdd(gid, num+"", new ObjectCallBack<Object>((ProductDetail) context, false) {
            @Override
            public void onSuccess(String message, Object data) {
                dismissWindow();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String err, String code, int icon) {
                super.onError(err, code, icon);
                Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Plays the exit animation on the content view and dismisses the popup only once the animation
     * ends.
     */
    private void dismissWindow() {
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismiss is posted rather than run inline, so it happens after the animation
                // callback has returned.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(translate);

    }
    /**
     * Handles the spec group. A position selects mInchListStr at that index and narrows the
     * colors; -1 clears the spec and re-enables every color.
     */
    private class OnSSChkClickEventInch implements SingleSelectCheckBoxs.OnSelectListener {
        @Override
        public void onSelect(int position) {
            if (position != -1) {
                mSizeResult = mInchListStr.get(position);

                ArrayList<String> temp_color = new ArrayList<String>();

                if (mSubDetailData == null || mSubDetailData.isEmpty()) {
                } else {
                    // Collects each color that exists with the chosen spec; for example, entries
                    // (L, red) and (M, blue) with spec L give [red].
                    for (GoodDetail.DataBean.SeriesListBean p : mSubDetailData) {
                        if (p.getGspecs2().equals(mSizeResult)) {
                            temp_color.add(p.getColor());
                        }
                    }
                }
                if (mColorListStr == null || mColorListStr.isEmpty()) {
                } else {
                    // Each color is disabled first and re-enabled only if it appears in
                    // temp_color, so with [red] the color red stays enabled and any other color is
                    // disabled.
                    for (String str : mColorListStr) {
                        sscb_color.setData(str, false);
                        if (temp_color == null || temp_color.isEmpty()) {
                        } else {
                            for (String canEnable : temp_color) {
                                if (canEnable.equals(str)) {
                                    sscb_color.setData(str, true);
                                }
                            }
                        }
                    }
                }

            } else {
                mSizeResult = "";
                if (mColorListStr == null || mColorListStr.isEmpty()) {
                } else {
                    for (String str : mColorListStr) {
                        sscb_color.setData(str, true);
                    }
                }
            }
        }
    }
    /**
     * Mirrors the spec listener. Choosing a color enables only the specs that exist with that
     * color, and -1 clears the color and re-enables every spec.
     */
    private class OnSSChkClickEventColor implements SingleSelectCheckBoxs.OnSelectListener {
        @Override
        public void onSelect(int position) {
            if (position != -1) {
                mColorResult = mColorListStr.get(position);

                ArrayList<String> temp_size = new ArrayList<String>();

                if (mSubDetailData == null || mSubDetailData.isEmpty()) {
                } else {
                    for (GoodDetail.DataBean.SeriesListBean p : mSubDetailData) {
                        if (p.getColor().equals(mColorResult)) {
                            temp_size.add(p.getGspecs2());
                        }
                    }
                }

                if (mInchListStr == null || mInchListStr.isEmpty()) {
                } else {
                    for (String str : mInchListStr) {
                        sscb_inch.setData(str, false);
                        if (temp_size == null || temp_size.isEmpty()) {
                        } else {
                            for (String canEnable : temp_size) {
                                if (canEnable.equals(str)) {
                                    sscb_inch.setData(str, true);
                                }
                            }
                        }
                    }
                }

                if (TextUtils.isEmpty(mSizeResult)) {
                    //未选择尺寸
                } else {
                    if (mSubDetailData == null || mSubDetailData.isEmpty()) {
                    } else {
                        for (GoodDetail.DataBean.SeriesListBean p : mSubDetailData) {
                            if (p.getGspecs2().equals(mSizeResult)) {
                                if (p.getColor().equals(mColorResult)) {
                                }
                            }
                        }
                    }
                }
            } else {
                mColorResult = "";

                if (mInchListStr == null || mInchListStr.isEmpty()) {
                } else {
                    for (String str : mInchListStr) {
                        sscb_inch.setData(str, true);
                    }
                }
            }
        }
    }





}
