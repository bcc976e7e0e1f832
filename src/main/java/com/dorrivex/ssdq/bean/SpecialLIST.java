/*
 * Serializable, read-only entry with id, name, sign and thumb strings; the fields stay null unless
 * filled by reflection or deserialization.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class SpecialLIST implements Serializable {

    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String sign;
        private String thumb;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSign() {
            return sign;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
