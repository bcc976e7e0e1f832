/*
 * Holds a list of DataBean entries, each with pic, title, link, link_type and is_package strings,
 * next to status, info and time fields.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class BannerBean implements Serializable {

    private int status;
    private String info;
    private int time;
    /**
     * getData returns the stored list itself, so changes made through it change this object; it is
     * null until filled.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String pic;
        private String title;
        private String link;
        private String link_type;
        private String is_package;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getIs_package() {
            return is_package;
        }
    }
}
