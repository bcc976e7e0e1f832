/*
 * Collects request inputs as public fields. Only type_count starts as an empty string; every other
 * field stays null until assigned.
 */
package com.dorrivex.ssdq.bean;

public class QingjieBean {
    public String address_id;
    public String type;
    public String type_count = "";
    public String w_sertime;
    public String dv_address;
    public String count;
    public String service_demand;
    public String op_module;
    public String pic_address;

    public String address_id1;
    public String address_id2;
}
