/*
 * Starts a WeChat app payment from a server response. pay reads the prepay fields under
 * data.wxpay, fills a PayReq, signs it with genAppSign and sends it through the open SDK.
 * genAppSign joins the pairs as name=value& in the given order, appends key= and the app key, and
 * returns the upper-cased result of MD5.getMessageDigest.
 */
package com.dorrivex.ssdq.wxapi;

import android.content.Context;
import android.util.Log;

import com.dorrivex.ssdq.bean.NameValuePair1;
import com.dorrivex.ssdq.utils.MD5;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class WeiXinPay {

	public static void pay(Context context, JSONObject result) {
		Log.e("xxx", "result  =====" + result.toString());

		// 获取服务器响应信息
		JSONObject ret = result.optJSONObject("data").optJSONObject("wxpay");

		final String WECHAT_APP_ID = Constants.WE_CHAT_APPID;

		IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, false);
		api.registerApp(WECHAT_APP_ID);
		PayReq request = new PayReq();

		request.appId = ret.optString("appid");
		request.partnerId = ret.optString("partnerid");
		request.prepayId = ret.optString("prepayid");
		request.nonceStr = ret.optString("noncestr");
		request.timeStamp = ret.optString("timestamp");
		request.packageValue = ret.optString("package");

		// The pairs are added in ascending name order, which genAppSign keeps as given, so the
		// hashed string reads
		// appid=..&noncestr=..&package=..&partnerid=..&prepayid=..&timestamp=..&key=APP_KEY.
		List<NameValuePair1> signParams = new LinkedList<NameValuePair1>();
		signParams.add(new NameValuePair1("appid", request.appId));
		signParams.add(new NameValuePair1("noncestr", request.nonceStr));
		signParams.add(new NameValuePair1("package", request.packageValue));
		signParams.add(new NameValuePair1("partnerid", request.partnerId));
		signParams.add(new NameValuePair1("prepayid", request.prepayId));
		signParams.add(new NameValuePair1("timestamp", request.timeStamp));
		request.sign = genAppSign(signParams, Constants.APP_KEY);
		api.sendReq(request);
	}

	public static String genAppSign(List<NameValuePair1> params, String apiKey) {
		StringBuilder sb = new StringBuilder();

		// Example: pairs (a,1) and (b,2) with key K give a=1&b=2&key=K; an empty list gives key=K
		// alone.
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append(apiKey);

		// getBytes() uses the platform default charset, so non-ASCII values hash according to that
		// charset.
		String appSign = MD5.getMessageDigest(sb.toString().getBytes())
				.toUpperCase();
		return appSign;
	}

}
