/*
 * Serializable holder with f-prefixed and t-prefixed id, name, pic, type and remark fields, sent
 * as the "FF" intent extra.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

/**
 * 传递用户的信息
 */

public class UserInfo implements Serializable{


    public String fid;
    public  String fname;
    public String fpic;
    public String ftype;
    public  String fremake;
    public String tid;
    public  String tname;
    public String tpic;
    public String ttype;
    public  String tremake;
}
