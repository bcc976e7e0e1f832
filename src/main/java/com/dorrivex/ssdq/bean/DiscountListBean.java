/*
 * Holds a list of DataBean items, each with id, title and image strings, next to status, info and
 * time.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class DiscountListBean implements Serializable {

    private int status;
    private String info;
    private int time;
    private List<DataBean> data;

    /**
     * Returns the list object itself, null until filled, so callers check before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String title;
        private String image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
