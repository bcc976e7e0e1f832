/*
 * Serializable holder of one code string, with a getter and no setter.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class PhoneCode implements Serializable {

    private String code;

    public String getCode() {
        return code;
    }
}
