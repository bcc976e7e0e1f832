/*
 * Collects request inputs as public fields. type and air_condiitioner start as empty strings and
 * the rest as null, and address_id has two numbered siblings.
 */
package com.dorrivex.ssdq.bean;

public class QJorYjBean {
    public String address_id;
    public String op_module;
    public String type = "";
    public String w_sertime;
    public String dv_address;
    public String service_demand;
    public String air_condiitioner = "";
    public String pic_address;
    public String count;

    public String address_id1;
    public String address_id2;
}
