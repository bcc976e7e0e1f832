/*
 * Holds gmaxdesc and gmaxid with a public, writable ischecked flag.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class BXtypeBean implements Serializable {

    public static class DataBean implements Serializable {

        private String gmaxdesc;
        private String gmaxid;
        /**
         * Defaults to false; not transient, so serialization keeps it.
         */
        public boolean ischecked;

        public String getGmaxdesc() {
            return gmaxdesc;
        }

        public String getGmaxid() {
            return gmaxid;
        }
    }
}
