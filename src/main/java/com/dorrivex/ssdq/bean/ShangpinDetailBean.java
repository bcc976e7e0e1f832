/*
 * Serializable holder whose DataBean extends FuWU.DataBean and adds one read-only gdesc string.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class ShangpinDetailBean implements Serializable {

    public static class DataBean extends FuWU.DataBean {

        private String gdesc;

        public String getGdesc() {
            return gdesc;
        }
    }
}
