/*
 * Serializable wrapper whose nested DataBean declares no fields or methods.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
