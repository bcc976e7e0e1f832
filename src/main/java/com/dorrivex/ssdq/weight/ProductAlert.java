/*
 * Shows a bottom popup for choosing a product series by specification and color, with a quantity
 * stepper, and hands the chosen series and quantity to a ShareCallback. The constructor fills the
 * name, price, image and stock label from the DataBean, builds the distinct spec and color lists
 * from its series list, and preselects a series. Each selector's listener narrows the other
 * selector to combinations that exist. Once both values are set, it refreshes the display from the
 * matching series through getResult2Show, which also records that series' stock in kucuncount.
 * onClick resolves the matching series again, adjusts the quantity or fires the callback, and
 * switches between the bt_submit and bt_ding buttons by comparing quantity with stock.
 */
package com.dorrivex.ssdq.weight;

import com.dorrivex.ssdq.http.HttpHelper;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.GoodDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAlert implements OnClickListener,TextWatcher{
	
	private Context context;
	private PopupWindow popupWindow;
	private View contentView;
	private View parentView;
	ShareCallback shareCallback;
	TextView sl;
	RadioGroup radio,radio1;
	/**
	 * Starts at 1, but initView replaces it with the integer shown in sl; after that, only the jia
	 * and jian buttons change it, since the TextWatcher methods are empty and typing in sl does
	 * not update it.
	 */
	int quantity =1;
	 TextView kucun;
	private String guige;
	TextView pa_name;
	TextView pl_price;
	ImageView ap_img;
	Button bt_ding;
	GoodDetail.DataBean bean;
	GoodDetail.DataBean.SeriesListBean pinpai1;
	
	/**
	 * Stock of the series last shown by getResult2Show; it stays 0 until a spec and a color
	 * together select an existing series.
	 */
	int kucuncount;
	
	/**
	 * Holds the bt_submit button; it is always shown or hidden opposite bt_ding.
	 */
	Button cancleButton ;
	
	private SingleSelectCheckBoxs sscb_inch;//规格
	private SingleSelectCheckBoxs sscb_color;//颜色
	private String mSizeResult;
	private String mColorResult;
	
	/**
	 * Distinct gspecs2 and color values in first-seen order; the positions the selectors report to
	 * onSelect index into these lists.
	 */
	private ArrayList<String> mInchListStr = new ArrayList<String>();
	private ArrayList<String> mColorListStr = new ArrayList<String>();
	
	private List<GoodDetail.DataBean.SeriesListBean> mSubDetailData = new ArrayList<GoodDetail.DataBean.SeriesListBean>();
	
	Map<String,String> colors = new HashMap<String, String>();
	Map<String,String> ggs = new HashMap<String, String>();
	
	public ShareCallback getShareCallback() {
		return shareCallback;
	}

	public void setShareCallback(ShareCallback shareCallback) {
		this.shareCallback = shareCallback;
	}

	/**
	 * Receives parentView, the series matching the current selection (null when none matches), the
	 * quantity, and the tag "car" from bt_submit or "ding" from bt_ding.
	 */
	public interface ShareCallback {
		void shareCallback(View view, GoodDetail.DataBean.SeriesListBean productinfo, int number,String tag);
	}
	
	public ProductAlert(Context context,View parentView,GoodDetail.DataBean b,GoodDetail.DataBean.SeriesListBean pp) {
		super();
		this.context = context;
		this.parentView =  parentView;
		this.bean = b;
		this.pinpai1 = pp;
		initView();
	}
	
	public void showShareWindow() {
		//把申明的动画资源对象放置到popupwindow的content view
		Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
		contentView.startAnimation(translate);
		//在底部显示
		popupWindow.showAtLocation(parentView,
				Gravity.BOTTOM, 0, 0);
	}
	
	private void initView() {
		
		View shareView = LayoutInflater.from(context).inflate(
				R.layout.product_alert, null);
		popupWindow = new PopupWindow(shareView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		contentView = shareView.findViewById(R.id.ll_content);
		sl = (TextView) shareView.findViewById(R.id.sl);
		TextView jia = (TextView) shareView
				.findViewById(R.id.jia);
		kucun = (TextView) shareView.findViewById(R.id.kucun);
		TextView jian = (TextView) shareView.findViewById(R.id.jian);
		pa_name= (TextView) shareView.findViewById(R.id.pa_name);
		pl_price= (TextView) shareView.findViewById(R.id.pl_price);
		ap_img= (ImageView) shareView.findViewById(R.id.ap_img);
		sl.addTextChangedListener(this);

		sscb_inch = (SingleSelectCheckBoxs) shareView.findViewById(R.id.sscb_inch);
		sscb_color = (SingleSelectCheckBoxs)shareView.findViewById(R.id.sscb_color);


		View quxiao=shareView.findViewById(R.id.quxiao);
		cancleButton= (Button) shareView.findViewById(R.id.bt_submit);
		bt_ding= (Button) shareView.findViewById(R.id.bt_ding);
		sscb_inch.setOnSelectListener(new OnSSChkClickEventInch());
		sscb_color.setOnSelectListener(new OnSSChkClickEventColor());
		if(bean!=null){
			// The overall stock label uses the sum of getQm_num over all series: stocks 0 and 3
			// sum to 3, which shows 有货, while all zeros show 无货.
			mSubDetailData=bean.getSeriesList();
			pa_name.setText(bean.getGdesc());
			pl_price.setText("￥"+bean.getGsale_price());
			Glide.with(context).load(HttpHelper.HOST+bean.getThumb()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loading).crossFade().into(ap_img);
			if (mSubDetailData != null && !mSubDetailData.isEmpty()){
				int sum=0;
				for(int i=0;i<mSubDetailData.size();i++){
					GoodDetail.DataBean.SeriesListBean s=mSubDetailData.get(i);
					sum+=s.getQm_num();
					// The contains checks keep each value once: series (S, red), (S, blue), (M,
					// red) give specs [S, M] and colors [red, blue].
					if(!mInchListStr.contains(s.getGspecs2()))mInchListStr.add(s.getGspecs2());
					if(!mColorListStr.contains(s.getColor()))mColorListStr.add(s.getColor());
				}
				if(sum>0){
					kucun.setText("有货");
				}else{
					kucun.setText("无货");
				}
				sscb_inch.setData(mInchListStr);
				sscb_color.setData(mColorListStr);

				// A single series is selected outright. Otherwise, pinpai1's spec and color are
				// checked at their index in the lists, and a value not found in a list leaves that
				// selection empty. Without pinpai1, the first series' values are taken.
				if(mSubDetailData.size()==1){
					mSizeResult = mSubDetailData.get(0).getGspecs2();
					mColorResult = mSubDetailData.get(0).getColor();
					sscb_inch.setOnlyOneChecked();
					sscb_color.setOnlyOneChecked();
				}else if(pinpai1!=null){

					for(int i=0;i<mInchListStr.size();i++){
						if(pinpai1.getGspecs2().equals(mInchListStr.get(i))){
							mSizeResult = pinpai1.getGspecs2();
							sscb_inch.setOneChecked(i);
						}
					}

					for(int i=0;i<mColorListStr.size();i++){
						if(pinpai1.getColor().equals(mColorListStr.get(i))){
							mColorResult = pinpai1.getColor();
							sscb_color.setOneChecked(i);
						}
					}

					}else{


					mSizeResult = mSubDetailData.get(0).getGspecs2();
					mColorResult = mSubDetailData.get(0).getColor();
					sscb_inch.setOnlyOneChecked();
					sscb_color.setOnlyOneChecked();
				}

			}

		}

		jia.setOnClickListener(this);
		jian.setOnClickListener(this);
		cancleButton.setOnClickListener(this);
		bt_ding.setOnClickListener(this);
		quxiao.setOnClickListener(this);
		// Integer.valueOf throws if the layout's initial text in sl is not a plain integer, so
		// that text must stay numeric.
		quantity=Integer.valueOf(sl.getText().toString().trim());
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
	}
	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void onClick(View view) {

		// Recomputed on every click as the last series whose spec and color both equal the
		// selection; it is null if either selection is empty or no series matches.
		GoodDetail.DataBean.SeriesListBean result=null;
		if (mSubDetailData != null && !mSubDetailData.isEmpty()){
			for(GoodDetail.DataBean.SeriesListBean p:mSubDetailData){
				if(!TextUtils.isEmpty(mSizeResult) && !TextUtils.isEmpty(mColorResult) ){
					if(p.getGspecs2().equals(mSizeResult)&&p.getColor().equals(mColorResult)){
						result=p;
					}
				}

			}

		}



		switch (view.getId()) {
            case R.id.jian:
                // Quantity never drops below 1. When it falls exactly to kucuncount, the stock
                // covers it again and bt_submit replaces bt_ding: with stock 2, going from
                // quantity 3 to 2 brings back bt_submit.
                if(quantity!=1){
                    quantity--;
                    if(quantity==kucuncount){
                        bt_ding.setVisibility(View.GONE);
                        cancleButton.setVisibility(View.VISIBLE);
                    }
                    sl.setText(quantity+"");

                }
                break;
            case R.id.jia:
                    // The increment and the new text happen before any stock check, so quantity
                    // always grows. The check then shows bt_ding once quantity exceeds the matched
                    // series' stock, for example stock 2 and quantity 3.
                    quantity++;
                sl.setText(quantity+"");
				GoodDetail.DataBean.SeriesListBean result1=null;
					try {
                        if(mSubDetailData!=null&&!mSubDetailData.isEmpty()){
                            for(GoodDetail.DataBean.SeriesListBean p:mSubDetailData){

                                if(!TextUtils.isEmpty(mSizeResult) && !TextUtils.isEmpty(mColorResult) ){
                                    if(p.getGspecs2().equals(mSizeResult)&&p.getColor().equals(mColorResult)){
                                        result1=p;
                                    }
                                }

                            }

                        }

                            if(result!=null){
                                if(quantity>result1.getQm_num()){
                                    sl.setText(quantity + "");
                                    bt_ding.setVisibility(View.VISIBLE);
                                    cancleButton.setVisibility(View.GONE);
                                }else{
                                    sl.setText(quantity + "");
                                }
                            }


					}catch (Exception e){
						e.printStackTrace();
					}

                break;
            case R.id.quxiao:
                dismissWindow();

                break;
            case R.id.bt_submit:
                // Spec is checked before color, so with neither chosen only the spec prompt
                // appears. bt_submit dismisses the popup after the callback, while bt_ding leaves
                // it open.
                if(TextUtils.isEmpty(mSizeResult)){
                    Toast.makeText(context,"请选规格",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(mColorResult)){
                    Toast.makeText(context,"请选颜色",Toast.LENGTH_SHORT).show();
                }else{
                    shareCallback.shareCallback(parentView,result, quantity,"car");
                    dismissWindow();
                }
                break;
            case R.id.bt_ding:
                if(TextUtils.isEmpty(mSizeResult)){
                    Toast.makeText(context,"请选规格",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(mColorResult)){
                    Toast.makeText(context,"请选颜色",Toast.LENGTH_SHORT).show();
                }else{
                    shareCallback.shareCallback(parentView,result, quantity,"ding");
                }
                break;
		}
	}
	
	/**
	 * The exit animation runs on contentView, and the popup is dismissed only after the animation
	 * ends, through a Handler post that defers the call until onAnimationEnd has returned.
	 */
	private void dismissWindow(){
		Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
		translate.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			@Override
			public void onAnimationEnd(Animation arg0) {
				Handler handler = new Handler();    
				handler.post(new Runnable() {    
				    @Override
					public void run() {
				        popupWindow.dismiss();
				    }
				});  
			}
		});
		contentView.startAnimation(translate);
	}

	/**
	 * CheckBox状态选中接口
	 *
	 */
	private class OnSSChkClickEventInch implements SingleSelectCheckBoxs.OnSelectListener {

		@Override
		public void onSelect(int position) {
			// -1 means the spec was deselected: the selection is cleared and every color is
			// enabled again.
			if(position != -1){
				mSizeResult = mInchListStr.get(position);

				// Collects the colors that exist for the chosen spec: with series (S, red), (S,
				// blue), (M, green) and spec S, red and blue stay enabled and green is disabled.
				ArrayList<String> temp_color = new ArrayList<String>();
				if (mSubDetailData != null && !mSubDetailData.isEmpty()){
					for (GoodDetail.DataBean.SeriesListBean p : mSubDetailData) {
						if(p.getGspecs2().equals(mSizeResult)){
							temp_color.add(p.getColor());
						}
					}

				}
				if (mColorListStr != null && !mColorListStr.isEmpty()){
					for (String str : mColorListStr) {
						// Each color is first disabled and then re-enabled if it appears in
						// temp_color, so colors absent from the chosen spec end up disabled.
						sscb_color.setData(str, false);
						if (temp_color != null && !temp_color.isEmpty()){
							for(String canEnable : temp_color){
								if(canEnable.equals(str)){
									sscb_color.setData(str, true);
								}
							}
						}
					}
				}
				// The display refreshes only when a color is already chosen. A combination with no
				// series passes null, which getResult2Show ignores.
				if(!TextUtils.isEmpty(mColorResult)){
					GoodDetail.DataBean.SeriesListBean result=null;
					if (mSubDetailData!=null&&!mSubDetailData.isEmpty()){
						for(GoodDetail.DataBean.SeriesListBean p:mSubDetailData){
							if(p.getGspecs2().equals(mSizeResult)&&p.getColor().equals(mColorResult)){
								result=p;
							}
						}

					}
					getResult2Show(result);
				}


			}else{
				mSizeResult = "";
				if (mColorListStr != null && !mColorListStr.isEmpty()){
					for (String str : mColorListStr) {
						sscb_color.setData(str, true);
					}
				}
			}
		}
	}

	/**
	 * CheckBox状态选中接口
	 *
	 */
	private class OnSSChkClickEventColor implements SingleSelectCheckBoxs.OnSelectListener {

		@Override
		public void onSelect(int position) {
			// Mirrors the spec listener with the roles swapped: a chosen color narrows the enabled
			// specs, and -1 clears the color and enables every spec.
			if(position != -1){
				mColorResult = mColorListStr.get(position);
				ArrayList<String> temp_size = new ArrayList<String>();
				if (mSubDetailData != null && !mSubDetailData.isEmpty()){
					for (GoodDetail.DataBean.SeriesListBean p : mSubDetailData) {
						if(p.getColor().equals(mColorResult)){
							temp_size.add(p.getGspecs2());
						}
					}

				}
				if (mInchListStr != null && !mInchListStr.isEmpty()){
					for (String str : mInchListStr) {
						sscb_inch.setData(str, false);
						if (temp_size != null && !temp_size.isEmpty()){
							for(String canEnable : temp_size){
								if(canEnable.equals(str)){
									sscb_inch.setData(str, true);
								}
							}
						}
					}
				}
				if(!TextUtils.isEmpty(mSizeResult)){
					GoodDetail.DataBean.SeriesListBean result=null;
					if (mSubDetailData!=null&&!mSubDetailData.isEmpty()){
						for(GoodDetail.DataBean.SeriesListBean p:mSubDetailData){
							if(p.getGspecs2().equals(mSizeResult)&&p.getColor().equals(mColorResult)){
								result=p;
							}
                        }

					}
					getResult2Show(result);
				}
			}else{
				mColorResult = "";
				if (mInchListStr != null && !mInchListStr.isEmpty()){
					for (String str : mInchListStr) {
						sscb_inch.setData(str, true);
					}
				}

			}
		}
	}

	/**
	 * A null series leaves the display unchanged. The price is set here without the ￥ prefix that
	 * initView uses.
	 */
	private void getResult2Show(GoodDetail.DataBean.SeriesListBean result){

		if (result != null){
			Glide.with(context).load(HttpHelper.HOST+result.getThumb()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(new ColorDrawable(Color.parseColor("#f2f4f8"))).crossFade().into(ap_img);
			kucuncount=result.getQm_num();
			if(result.getQm_num()>0){
				kucun.setText("有货");
			}else{
				kucun.setText("无货");
			}
			pa_name.setText(""+result.getGdesc());
			pl_price.setText(""+result.getGsale_price());

			// Stock covering the quantity shows bt_submit; otherwise bt_ding.
			if(result.getQm_num()>0 && quantity<=result.getQm_num()){
				bt_ding.setVisibility(View.GONE);
				cancleButton.setVisibility(View.VISIBLE);
			}else{
				bt_ding.setVisibility(View.VISIBLE);
				cancleButton.setVisibility(View.GONE);
			}
			return ;
		}
	}
}
