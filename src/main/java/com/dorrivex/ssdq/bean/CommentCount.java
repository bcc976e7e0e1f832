/*
 * Exposes only the int data, which reads 0 when unset.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class CommentCount implements Serializable {

    private int status;
    private String info;
    private int time;
    private int data;

    public int getData() {
        return data;
    }
}
