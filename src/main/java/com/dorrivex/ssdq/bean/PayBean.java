package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class PayBean implements Serializable {
    public String orderId;
    /**
     * orderType defaults to "0" and o_type to "1" when left unset.
     */
    public String orderType = "0";
    public String o_type = "1";
}
