package com.dorrivex.ssdq.bean;

import java.io.Serializable;

/**
 * One store, as in the store list.
 */
public class ShopDetailBean implements Serializable {

    public static class DataBean extends ShopList.DataBean {
    }
}
