package com.dorrivex.ssdq.bean;

public class ShangpinCommentBean {

    /**
     * order_id : 订单id
     * object_id : 商品id
     * star : 总评分
     * anonymous : 是否匿名
     * comment : 评价内容
     * reason : 其他原因
     * images : 图片id集合
     */

    public String order_id;
    public String object_id;
    /**
     * The star fields start empty rather than null, and anonymous defaults to 0.
     */
    public String star = "";
    public String star1 = "";
    public String star2 = "";
    public int anonymous;
    public String comment;
    public String reason;
    public String images;
}
