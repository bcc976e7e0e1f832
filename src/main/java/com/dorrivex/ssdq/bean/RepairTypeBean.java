/*
 * Serializable entry pairing gmaxid and gmaxdesc strings with a selection flag; the nested class
 * is named DataBeans, plural.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class RepairTypeBean implements Serializable {

    public static class DataBeans implements Serializable {

        private String gmaxid;
        private String gmaxdesc;
        /**
         * Public flag read and written directly; it is false until set.
         */
        public boolean ischeck;

        public String getGmaxid() {
            return gmaxid;
        }

        public void setGmaxid(String gmaxid) {
            this.gmaxid = gmaxid;
        }

        public String getGmaxdesc() {
            return gmaxdesc;
        }

        public void setGmaxdesc(String gmaxdesc) {
            this.gmaxdesc = gmaxdesc;
        }
    }
}
