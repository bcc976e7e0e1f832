package com.dorrivex.ssdq.bean;

/**
 * pic_address (string):    图片地址 ,
 required_time (string):    需求时限
 Machine_Name (string):    机器名称
 P_brand (string):    品牌
 Part_name (string):    配件名称
 Product_model (string):    产品型号
 request (string):    需求备注
 cuname (string):    客户姓名
 cuphone (string):    联系方式
 Demand_num (string):    需求数量
 pick_shid (string):    提货门店id ,
 */
public class DemandAdd {

    /**
     * Field names match the keys listed above letter for letter, mixed case included; rename them
     * together.
     */
    public String pic_address;
    public String required_time;
    public String Machine_Name;
    public String P_brand;
    public String Part_name;
    public String Product_model;
    public String request;
    public String cuname;
    public String cuphone;
    public String Demand_num;
    public String pick_shid;

}
