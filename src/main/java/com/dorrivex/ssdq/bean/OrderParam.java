/*
 * Holds the inputs of one order as public mutable fields; it is Serializable so it can be passed
 * whole, and reduce_money starts at "0" rather than null.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class OrderParam implements Serializable {
    public int from;
    public String address_id;
    public String buys;
    public int buy_type;
    public String score_card_num;
    public String cash_card_num;
    public String invoice_title;
    public String invoice_title_type;
    public String invoice_title_code;
    public String invoice_phone;
    public String invoice_content;
    public String remark;
    public String reduce_money = "0";
}
