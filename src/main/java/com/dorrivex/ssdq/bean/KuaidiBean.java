/*
 * Its nested DataBean has no fields, so an instance carries no data.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class KuaidiBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
