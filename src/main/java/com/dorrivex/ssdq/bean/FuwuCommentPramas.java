/*
 * Public-field parameters: star1 starts as an empty string, anonymous as 0, and the rest as null.
 */
package com.dorrivex.ssdq.bean;

public class FuwuCommentPramas {

    public String order_id;
    public String comment_type;
    public String star;
    public String star1="";
    public String reason;
    public String images;//图片
    public String comment;
    public int anonymous ;

}
