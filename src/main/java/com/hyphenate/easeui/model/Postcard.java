package com.hyphenate.easeui.model;

/**
 * 名片实体
 */

public class Postcard {
    /**
     * Plain holder with public fields. Nothing here checks for null or empty.
     */
    public String name;  //名字
    public String id;    //ID
    public String pic;   //头像
    public String type;
}
