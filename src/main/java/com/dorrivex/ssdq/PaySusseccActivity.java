/*
 * Shows the paid order after a successful payment, using the PayBean extra. orderType "2" loads a
 * demand through demandDetail and hides notPluginLayout. Any other type loads through
 * orderDetailPaySuccess. "back" closes the open order-flow screens through their static instances
 * and opens the main screen. "look" opens the matching detail screen.
 */
package com.dorrivex.ssdq;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.bean.PayBean;
import com.dorrivex.ssdq.bean.PeijianDetailbean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanActivity;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanDetail;
import com.dorrivex.ssdq.index.shouye.dingdan.OnlineActivity;
import com.dorrivex.ssdq.index.shouye.dingdan.Peijian;
import com.dorrivex.ssdq.index.shouye.dingdan.PeijianDetail;
import com.dorrivex.ssdq.shangcheng.ProductDetail;

/**
 * 支付成功
 */
public class PaySusseccActivity extends BaseActivity implements View.OnClickListener {

	public static PaySusseccActivity instance;
	TextView addrname;
	TextView addrdetail;
	PayBean payBean;
	OrderList.DataBean data1;
	TextView shifu,phone_js;
	View notPluginLayout;
	@Override
	public int onCreated(Bundle savedInstanceState) {
		instance = this;
		return R.layout.paysussecc_layout;
	}

	@Override
	public void initContentView() {
		setTitle("支付成功");
		
		// payBean must be present, since orderType is read right away.
		payBean = (PayBean) getIntent().getSerializableExtra("payBean");
        Log.i("order type","type=>"+payBean.orderType);

		notPluginLayout = findViewById(R.id.notPluginLayout);
		addrname = (TextView) findViewById(R.id.addrname);
		addrdetail = (TextView) findViewById(R.id.addrdetail);
		phone_js = (TextView) findViewById(R.id.phone_js);
		shifu = (TextView) findViewById(R.id.shifu);
		
		findViewById(R.id.look).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		
		initdata();
	}

	private void initdata() {
		if( !"2".equals(payBean.orderType) ){
			 notPluginLayout.setVisibility(View.VISIBLE);
			
			HttpHelper.orderDetailPaySuccess(payBean.orderId, payBean.o_type, payBean.orderType, new ObjectCallBack<OrderList.DataBean>(this) {

				@Override
				public void onSuccess(String message, OrderList.DataBean data) {
					data1 = data;
					// o_type comes from payBean and online_sign is forced to "1" before data1 is
					// handed to DingdanDetail in onClick.
					data1.setO_type(payBean.o_type);
					data1.setCurStatus(data.getCurStatus());
					data1.setInstall_enable(data.getInstall_enable());
					data1.setSaid(data.getSaid());
					data1.setOnline_sign("1");

					addrname.setText(data.getSacuName());
					addrdetail.setText(data.getSacuAddress());

					shifu.setText(data.getReal_price());

				}
			});
		}else{
			notPluginLayout.setVisibility(View.GONE);
			
			HttpHelper.demandDetail(payBean.orderId, new ObjectCallBack<PeijianDetailbean.DataBean>(this) {

				@Override
				public void onSuccess(String message, PeijianDetailbean.DataBean data1) {
					if("6".equals(data1.getDemand_status())){ 

					}

               
					addrname.setText(data1.getCuname());
					// The demand response supplies no address, so the detail line is cleared.
					addrdetail.setText("");
					shifu.setText(data1.getApay_money());
				}

			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			//关闭下单流程中的页面，返回首页
			if (DingdanActivity.instance!=null) {
				DingdanActivity.instance.finish();
			}
			if (Peijian.instance!=null) {
				Peijian.instance.finish();
			}
			if(OnlineActivity.instance!=null){
				OnlineActivity.instance.finish();
			}
			if (ProductDetail.instance!=null) {
				ProductDetail.instance.finish();
			}
			Intent intent = new Intent(this, SSDQMainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.look:
			if( !"2".equals(payBean.orderType) ){
				Intent intent2 = new Intent(this, DingdanDetail.class);
				// data1 is assigned only in the orderDetailPaySuccess callback, so it is passed as
				// the "id" extra once that has arrived.
				intent2.putExtra("id", data1);
				startActivity(intent2);
			}else{
				Intent intent2 = new Intent(this, PeijianDetail.class);
				intent2.putExtra("id", payBean.orderId);
				// The demand path passes only the id, plus type 2.
				intent2.putExtra("type", 2);
				startActivity(intent2);
			}
			break;
		}

	}

}
