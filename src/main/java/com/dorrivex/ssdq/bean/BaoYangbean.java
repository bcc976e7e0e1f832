/*
 * Holds cat_name and id with a public, writable ischecked flag.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class BaoYangbean implements Serializable {

    public static class DataBean implements Serializable {

        private String cat_name;
        private String id;
        /**
         * Defaults to false and is serialized along with the other fields.
         */
        public boolean ischecked;

        public String getCat_name() {
            return cat_name;
        }

        public String getId() {
            return id;
        }
    }
}
