/*
 * Serializable, read-only pair of pt_id and pt_name strings.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class ZhiliangPreblem implements Serializable {

    public static class DataBean implements Serializable {

        private String pt_id;
        private String pt_name;

        public String getPt_id() {
            return pt_id;
        }

        public String getPt_name() {
            return pt_name;
        }
    }
}
