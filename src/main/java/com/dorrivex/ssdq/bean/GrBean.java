/*
 * Holds gbrdesc and gbrdid with a public ischecked flag.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class GrBean implements Serializable {

    public static class DataBean implements Serializable {

        private String gbrdesc;
        private String gbrdid;
        /**
         * Defaults to false and is kept when the object is serialized; the two strings have no
         * setters.
         */
        public boolean ischecked;

        public String getGbrdesc() {
            return gbrdesc;
        }

        public String getGbrdid() {
            return gbrdid;
        }
    }
}
