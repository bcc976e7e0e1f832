/*
 * Serializable wrapper whose nested DataBean declares no fields or methods.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class MendianBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
