/*
 * Holds three public String fields, each null until assigned; the class is not Serializable.
 */
package com.dorrivex.ssdq.bean;

public class OrderTimeChange {

    public String insdate;
    public String inscode;
    public String order_id;
}
