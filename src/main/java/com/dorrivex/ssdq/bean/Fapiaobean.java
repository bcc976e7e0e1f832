/*
 * Serializable bag of public strings; invoice_title_type_name is stored separately and is not
 * derived from invoice_title_type.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

/*
 发票实体
 */
public class Fapiaobean implements Serializable {

    public String invoice_phone;
    public String invoice_title_code;
    public String invoice_content;
    public String invoice_title;
    //发票类型ID
    public String invoice_title_type;
    public String invoice_title_type_name;
}
