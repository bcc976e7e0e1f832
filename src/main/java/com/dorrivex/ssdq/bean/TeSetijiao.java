/*
 * Public String fields; province, district, town and community start as empty strings, and the
 * rest start null.
 */
package com.dorrivex.ssdq.bean;

public class TeSetijiao {
    public String special_id;//专区id
    public String num;//档次
    public String service_time;//预约时间
    public String province ="";
    public String district = "";
    public String town = "";
    public String community = "";
    public String address ;//详细地址
    public String field_data;

}
