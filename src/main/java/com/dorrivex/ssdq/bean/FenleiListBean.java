/*
 * Holds one item with id, title, summary and image strings, read through getters only; each reads
 * null until filled.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class FenleiListBean implements Serializable {

    public static class DataBean implements Serializable {

        private String id;
        private String title;
        private String summary;
        private String image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getImage() {
            return image;
        }
    }
}
