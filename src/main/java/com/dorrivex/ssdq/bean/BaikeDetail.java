/*
 * Wraps one content_url string in a nested DataBean; it reads null until filled.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class BaikeDetail implements Serializable {

    public static class DataBean implements Serializable {

        private String content_url;

        public String getContent_url() {
            return content_url;
        }
    }
}
