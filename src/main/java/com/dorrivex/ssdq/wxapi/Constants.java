/*
 * Static payment and WeChat configuration strings used by the pay code, plus three string keys
 * grouped in a nested class.
 */
package com.dorrivex.ssdq.wxapi;

public class Constants {
    //商户PAR_ID
    public static  final  String MCH_ID="YOUR_MCH_ID";
    public static  final  String APP_SECRET ="YOUR_APP_SECRET";
    /**
     * Appended after key= when WeiXinPay.genAppSign builds the string that is hashed into the pay
     * request signature.
     */
    public static  final  String APP_KEY="YOUR_APP_KEY";
    public static  final  String WE_CHAT_APPID="YOUR_WECHAT_APP_ID";

    public static  final  String ALIPAY_PUBLIC_KEY="YOUR_ALIPAY_PUBLIC_KEY";

    public static  final  String ALIPAY_APP_ID="YOUR_ALIPAY_APP_ID";
    public static class ShowMsgActivity {
        public static final String STitle = "showmsg_title";
        public static final String SMessage = "showmsg_message";
        public static final String BAThumbData = "showmsg_thumb_data";
    }
}
