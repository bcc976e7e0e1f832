/*
 * Stores one String in maxid, exposed only through getId and setId.
 */
package com.dorrivex.ssdq.bean;

public class LinkBean {

    private String maxid;

    public String getId() {
        return maxid;
    }

    public void setId(String id) {
        this.maxid = id;
    }
}
