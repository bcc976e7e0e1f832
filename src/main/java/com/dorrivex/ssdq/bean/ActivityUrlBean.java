/*
 * Wraps a single url string in a nested DataBean, readable only through getUrl and null until
 * filled.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class ActivityUrlBean implements Serializable {

    public static class DataBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
