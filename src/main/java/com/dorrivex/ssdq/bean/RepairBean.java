/*
 * Holds a repair submission as public String fields annotated with their meaning. haveno is the
 * only non-String field and starts false until a caller sets it.
 */
package com.dorrivex.ssdq.bean;

public class RepairBean {
    public String class1; //保修单类型
    public String it_name; // 产品类型
    public String model; //产品型号
    public String invoice_no; //发票号码
    public String service_time;
    public String option_num; //合同号
    public String dv_address;
    public String pic_model; //型号翻拍
    public String address_id;
    public String rep_fault; // 故障描述
    public String pic_address; //故障照片路径
    public String remark;
    //是否没有保修凭证
     public boolean haveno = false;
}
