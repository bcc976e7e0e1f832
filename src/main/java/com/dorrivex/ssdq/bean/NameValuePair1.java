/*
 * Name/value string pair fixed at construction, since no setters exist; null arguments are stored
 * as given.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class NameValuePair1 implements Serializable {

    private String name;
    private String value;

    public NameValuePair1(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
