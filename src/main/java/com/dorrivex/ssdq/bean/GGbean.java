/*
 * Pairs a public string gg with a public isenable flag.
 */
package com.dorrivex.ssdq.bean;

public class GGbean {

    public String gg;
    //默认false
    public boolean isenable = false;
}
