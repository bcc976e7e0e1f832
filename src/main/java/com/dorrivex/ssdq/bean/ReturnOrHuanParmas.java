/*
 * Public String fields set directly by callers, with no accessors or checks; any field left unset
 * stays null, including ret_qty, op_type and isquality_auth.
 */
package com.dorrivex.ssdq.bean;

public class ReturnOrHuanParmas {
    public  String said;//销售单号
    public String gid;//商品id
    public String gdesc;//商品名称
    public String problem_type;//问题类型
    public String problem_desc;//问题描述
    public String problem_pic_address;//图片列表
    public String problem_video_address;//视频列表
    public String address_id;//收货地址id
    public  String ret_qty;
    public String  op_type;
    public String isquality_auth;

}
