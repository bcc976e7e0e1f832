/*
 * Two parallel sets of four public String fields, prefixed f and t, all starting null.
 */
package com.dorrivex.ssdq.bean;

public class UserInfo {

    public String fid;
    public String fname;
    public String ftype;
    public String fpic;

    public String tid;
    public String tname;
    public String ttype;
    public String tpic;
}
