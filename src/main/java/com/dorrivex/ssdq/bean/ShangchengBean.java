/*
 * Public String keyword, id, sort and price values set directly by callers; is_new starts as "0",
 * and every other field starts null.
 */
package com.dorrivex.ssdq.bean;

public class ShangchengBean {

    public String keyword;
    public String Gminid;
    public String Gmidid;
    public String Gmaxid;
    public String Gbrand;
    public String time_sort;
    public String sales_sort;
    public String price_sort;
    public String comment_sort;
    public String is_new = "0";
    public String minPrice;//价格
    public String maxPrice;
    public String qm_exist;

}
